/*
 * Empty abstract base over AppCompatActivity that DiActivity extends.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class DiBaseActivity extends AppCompatActivity {
}
