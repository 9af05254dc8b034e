/*
 * JAXB binding for the portal's news XML, read and written by field. Each list entry becomes a
 * noticia element that itself wraps a noticia child holding the item's fields, so under
 * portalNoticias an item reads
 * <noticia><noticia><identificador>1</identificador>...</noticia></noticia>. Dates use JAXB's
 * default java.util.Date binding, the xsd:dateTime form.
 */
package com.touchcomp.touchvomodel.temp.portalnoticiastouch;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The published news file of the portal (portal_noticias.xml): one entry per news item.
 */
@XmlRootElement(name = "portalNoticias")
@XmlAccessorType(XmlAccessType.FIELD)
public class DTOTempPortalNoticiasTouch {

    /**
     * Starts empty, so a file without noticia elements leaves an empty list, not null.
     */
    @XmlElement(name = "noticia")
    private List<DTONoticia> noticias = new ArrayList<>();

    /**
     * Returns the field itself, so callers can add items in place.
     */
    public List<DTONoticia> getNoticias() {
        return noticias;
    }

    public void setNoticias(List<DTONoticia> noticias) {
        this.noticias = noticias;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DTONoticia {

        /**
         * Mapped by default to a child element named noticia; when that element is absent it stays
         * null.
         */
        private DTONoticiaInfo noticia;

        public DTONoticiaInfo getNoticia() {
            return noticia;
        }

        public void setNoticia(DTONoticiaInfo noticia) {
            this.noticia = noticia;
        }
    }

    /**
     * Each field maps to a child element of the same name; a missing element leaves its field
     * null.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DTONoticiaInfo {

        private Long identificador;

        private Date dataCadastro;

        private Date dataExpiracao;

        private String descricao;

        private String resumo;

        /**
         * A plain string with no format check.
         */
        private String url;

        public Long getIdentificador() {
            return identificador;
        }

        public void setIdentificador(Long identificador) {
            this.identificador = identificador;
        }

        public Date getDataCadastro() {
            return dataCadastro;
        }

        public void setDataCadastro(Date dataCadastro) {
            this.dataCadastro = dataCadastro;
        }

        public Date getDataExpiracao() {
            return dataExpiracao;
        }

        public void setDataExpiracao(Date dataExpiracao) {
            this.dataExpiracao = dataExpiracao;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public String getResumo() {
            return resumo;
        }

        public void setResumo(String resumo) {
            this.resumo = resumo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
