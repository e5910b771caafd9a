package compat;

import androidx.appcompat.app.AppCompatActivity;

/** Bridge for the activity base under its shrunk name: an AppCompat activity, which hosts fragments. */
public abstract class ComponentActivity extends AppCompatActivity {
}
