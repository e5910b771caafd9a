package app.ui;

import compat.ComponentActivity;

/**
 * Shared base for the DI activities; it adds nothing yet.
 */
public abstract class DiBaseActivity extends ComponentActivity {
}
