package com.touchcomp.touchvomodel.temp.portalnoticiastouch;

import java.util.List;

public class DTOTempPortalNoticiasTouch {

    private List noticias;

    public List getNoticias() {
        return noticias;
    }

    public void setNoticias(List noticias) {
        this.noticias = noticias;
    }


    public static class DTONoticia {

        private Object noticia;

        public Object getNoticia() {
            return noticia;
        }

        public void setNoticia(Object noticia) {
            this.noticia = noticia;
        }
    }

    public static class DTONoticiaInfo {
    }
}
