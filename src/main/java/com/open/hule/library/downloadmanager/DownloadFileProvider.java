/*
 * Reuses the AndroidX FileProvider unchanged under a class in this download package.
 */
package com.open.hule.library.downloadmanager;

import androidx.core.content.FileProvider;

public class DownloadFileProvider extends FileProvider {
}
