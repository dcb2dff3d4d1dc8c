/*
 * Maps ring image search results. RingPicAdapterNative reads only cover_url from each image_list
 * entry, and a missing response or list makes that getter return null.
 */
package com.app.tpdd.beans;

import java.util.List;

/**
 * 铃声图片搜索的返回：response.image_list[]。
 */
public class RingSearchPicModel {
    private ResponseDTO response;

    public ResponseDTO getResponse() {
        return response;
    }

    public static class ResponseDTO {
        private List<ImageListDTO> image_list;

        public List<ImageListDTO> getImage_list() {
            return image_list;
        }

        public static class ImageListDTO {
            private String cover_url;

            public String getCover_url() {
                return cover_url;
            }
        }
    }
}
