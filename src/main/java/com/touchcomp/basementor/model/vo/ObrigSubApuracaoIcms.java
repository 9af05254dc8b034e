/*
 * Maps OBRIG_SUB_APURACAO_ICMS as a JPA entity that joins a Titulo and a SubApuracaoICMS to an
 * amount and a collection code. Both associations are lazy many-to-one references stored as
 * foreign-key columns. The related rows are fetched only when first accessed, which needs an open
 * persistence context. Equality and hashing use only the sequence-generated identificador, while
 * the text form comes from the linked Titulo.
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
@Table(name = "OBRIG_SUB_APURACAO_ICMS")
public class ObrigSubApuracaoIcms implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OBRIG_SUB_APURACAO_ICMS")
    @SequenceGenerator(name = "GEN_OBRIG_SUB_APURACAO_ICMS", sequenceName = "GEN_OBRIG_SUB_APURACAO_ICMS", allocationSize = 1)
    @Column(name = "ID_OBRIG_SUB_APURACAO_ICMS")
    private Long identificador;

    /**
     * Lazy: the Titulo is loaded on first access, which requires the owning session or entity
     * manager to be open. Many of these rows may point to the same Titulo.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    /**
     * A nullable Double, so callers must handle null before doing arithmetic with it.
     */
    private Double valor;

    /**
     * Stored in ID_SUB_APURACAO_ICMS. The same SubApuracaoICMS can own many of these rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_APURACAO_ICMS")
    private SubApuracaoICMS subApuracaoICMS;

    @Column(length = 100)
    private String codigoRecolhimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public SubApuracaoICMS getSubApuracaoICMS() {
        return subApuracaoICMS;
    }

    public void setSubApuracaoICMS(SubApuracaoICMS subApuracaoICMS) {
        this.subApuracaoICMS = subApuracaoICMS;
    }

    public String getCodigoRecolhimento() {
        return codigoRecolhimento;
    }

    public void setCodigoRecolhimento(String codigoRecolhimento) {
        this.codigoRecolhimento = codigoRecolhimento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances compare equal only to themselves. Saved ones match on identificador,
        // read through the getter so subclass instances compare too.
        if (!(obj instanceof ObrigSubApuracaoIcms) || identificador == null) {
            return false;
        }
        return identificador.equals(((ObrigSubApuracaoIcms) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Delegates to the linked Titulo's own toString, which touches the lazy association. The
        // result is "null" when no Titulo is set.
        return String.valueOf(titulo);
    }
}
