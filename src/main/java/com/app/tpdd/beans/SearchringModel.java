/*
 * Maps one page of ring search results. nextPage sits at the top level beside response, and each
 * musicInfo entry carries the play url, ring and singer names, a description, an int duration and
 * an image.
 */
package com.app.tpdd.beans;

import java.util.List;

/**
 * 铃声搜索的返回：response.musicInfo[]，nextPage 为空时没有下一页。
 */
public class SearchringModel {
    private String nextPage;
    private ResponseDTO response;

    public String getNextPage() {
        return nextPage;
    }

    public ResponseDTO getResponse() {
        return response;
    }

    public static class ResponseDTO {
        private List<MusicInfoDTO> musicInfo;

        public List<MusicInfoDTO> getMusicInfo() {
            return musicInfo;
        }

        public static class MusicInfoDTO {
            private String url;
            private String ringName;
            private String singerName;
            /**
             * An int, so it reads as 0 when the key is absent.
             */
            private int duration;
            private String ringDesc;
            private ImageDTO image;

            public String getUrl() {
                return url;
            }

            public String getRingName() {
                return ringName;
            }

            public String getSingerName() {
                return singerName;
            }

            public int getDuration() {
                return duration;
            }

            public String getRingDesc() {
                return ringDesc;
            }

            public ImageDTO getImage() {
                return image;
            }

            /**
             * Only head is mapped from the image object, and image itself may be null.
             */
            public static class ImageDTO {
                private String head;

                public String getHead() {
                    return head;
                }
            }
        }
    }
}
