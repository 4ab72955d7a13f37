package com.ww.boomman.vo;

/**
 * A level's data; MainActivity keeps one in levelVo.
 */
public class LevelVo {
}
