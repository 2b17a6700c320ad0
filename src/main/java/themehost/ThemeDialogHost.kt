package themehost

/**
 * What ThemeDialog is opened with (MainActivityActionRunnable); it carries no settings of its own.
 */
class ThemeDialogHost
