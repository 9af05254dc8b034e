/*
 * Maps TOPICO_AJUDA, a help topic with a description, a URL and two numeric settings, attached to
 * one Nodo. equals and hashCode compare only the generated id, while toString shows the
 * description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TOPICO_AJUDA")
public class TopicoAjuda implements InterfaceVO, Serializable {

    /**
     * Ids come one at a time from sequence GEN_TOPICO_AJUDA, so the sequence must step by 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TOPICO_AJUDA")
    @SequenceGenerator(name = "GEN_TOPICO_AJUDA", sequenceName = "GEN_TOPICO_AJUDA", allocationSize = 1)
    @Column(name = "ID_TOPICO_AJUDA")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * isVideo is an Integer rather than a Boolean, and modoAbrir is a Short. This class defines no
     * allowed values for either, and both stay null until set.
     */
    private Integer isVideo;

    private Short modoAbrir;

    /**
     * The URL column holds at most 250 characters in the generated schema.
     */
    @Column(length = 250)
    private String url;

    /**
     * Owning link to Nodo through ID_NODO, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(Integer isVideo) {
        this.isVideo = isVideo;
    }

    public Short getModoAbrir() {
        return modoAbrir;
    }

    public void setModoAbrir(Short modoAbrir) {
        this.modoAbrir = modoAbrir;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved topics (null id) are equal only to themselves.
        if (!(obj instanceof TopicoAjuda) || identificador == null) {
            return false;
        }
        return identificador.equals(((TopicoAjuda) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description is set, rather than falling back to the id.
        return descricao;
    }
}
