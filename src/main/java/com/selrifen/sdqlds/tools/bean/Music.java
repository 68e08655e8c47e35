package com.selrifen.sdqlds.tools.bean;

import com.selrifen.sdqlds.tools.music.FileTypeBean;

/**
 * An audio file read from the media store.
 */
public class Music extends FileTypeBean {
}
