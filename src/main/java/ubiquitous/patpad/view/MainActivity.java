package ubiquitous.patpad.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ubiquitous.patpad.R;
import ubiquitous.patpad.model.Category;

/**
 * Launcher: hosts the screens in fragment_container and the FAB they share.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new CategoryListFragment(), CategoryListFragment.TAG)
                    .commit();
        }
    }

    /**
     * Shows the category screen, on the back stack so that back returns to the list.
     */
    public void showCategoryDetailFragment(Category category) {
        getSupportFragmentManager().beginTransaction()
                .addToBackStack("category")
                .replace(R.id.fragment_container, CategoryFragment.forCategory(category.getId()), null)
                .commit();
    }
}
