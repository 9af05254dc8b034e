/*
 * JPA entity mapped to the PORTAL_NOTICIAS_TOUCH table, holding a title, a long summary, a link, a
 * publish flag and two calendar dates. The key comes from a database sequence on insert. Equality
 * and hashing rest on that key alone, so two instances compare equal only once they have been
 * saved.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A news item of the news portal, shown to the users while published and not expired.
 */
@Entity
@Table(name = "PORTAL_NOTICIAS_TOUCH")
public class PortalNoticiasTouch implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider draw one sequence value per insert instead of caching a
     * block, so the ids it assigns follow the sequence's own numbering.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PORTAL_NOTICIAS_TOUCH")
    @SequenceGenerator(name = "GEN_PORTAL_NOTICIAS_TOUCH", sequenceName = "GEN_PORTAL_NOTICIAS_TOUCH", allocationSize = 1)
    @Column(name = "ID_PORTAL_NOTICIAS_TOUCH")
    private Long identificador;

    /**
     * Also the text toString returns, so toString gives null while this is unset.
     */
    @Column(length = 200)
    private String descricao;

    /**
     * Mapped as a large object, so unlike the other text columns it has no length limit in this
     * mapping.
     */
    @Lob
    private String resumo;

    @Column(length = 500)
    private String url;

    private Short publicado;

    /**
     * The DATE temporal type keeps only the calendar day, so any time of day set here is lost on
     * save; the same holds for dataExpiracao.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataExpiracao;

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

    public Short getPublicado() {
        return publicado;
    }

    public void setPublicado(Short publicado) {
        this.publicado = publicado;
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

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A record without an id equals only itself, so two new instances with identical fields
        // still compare false.
        if (!(obj instanceof PortalNoticiasTouch) || identificador == null) {
            return false;
        }
        return identificador.equals(((PortalNoticiasTouch) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, and the hash changes once the id is assigned.
        // Keep a new record out of hash sets and maps until it is saved, or later lookups will
        // search the wrong bucket.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
