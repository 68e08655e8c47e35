/*
 * Describes one cleaning mode: its title, scan roots, scan rows and registry tag.
 */
package com.selrifen.sdqlds.clear;

import java.util.List;

public interface ClearListener {

    String getTitle();

    String[] getFiles();

    List<ScanBean> getScanbeans();

    String getTag();


}
