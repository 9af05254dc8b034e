/*
 * JPA entity for ERRO_AVERBACAO_CTE holding a header (data, numeroCte, protocolo, tipo) and the
 * list of ErroDetalheAverbacao rows it owns. The detail rows point back through an
 * ID_ERRO_AVERBACAO_CTE column in their own table. Saving, merging or deleting the header cascades
 * to them. Equality and hashing depend only on the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ERRO_AVERBACAO_CTE")
public class ErroAverbacaoCte implements InterfaceVO, Serializable {

    /**
     * Taken one value at a time from GEN_ERRO_AVERBACAO_CTE at persist time; it is null until
     * then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ERRO_AVERBACAO_CTE")
    @SequenceGenerator(name = "GEN_ERRO_AVERBACAO_CTE", sequenceName = "GEN_ERRO_AVERBACAO_CTE", allocationSize = 1)
    @Column(name = "ID_ERRO_AVERBACAO_CTE")
    private Long identificador;

    /**
     * Unidirectional one-to-many, so the join column is in ERRO_DETALHE_AVERBACAO, not in this
     * table. CascadeType.ALL persists new details together with the header, and orphanRemoval
     * deletes a detail row once it leaves this list. The list starts as an empty ArrayList, so
     * callers can add to it without a null check.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ERRO_AVERBACAO_CTE")
    private List<ErroDetalheAverbacao> erroDetalheAverbacao = new ArrayList<>();

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on the Date is dropped
     * when it is written.
     */
    @Temporal(TemporalType.DATE)
    private Date data;

    private Integer numeroCte;

    /**
     * Column limited to 100 characters.
     */
    @Column(length = 100)
    private String protocolo;

    private Short tipo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the managed list itself, not a copy. Adding to it or removing from it is what drives
     * the cascade and the orphan deletion.
     */
    public List getErroDetalheAverbacao() {
        return erroDetalheAverbacao;
    }

    public void setErroDetalheAverbacao(List erroDetalheAverbacao) {
        this.erroDetalheAverbacao = erroDetalheAverbacao;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Integer getNumeroCte() {
        return numeroCte;
    }

    public void setNumeroCte(Integer numeroCte) {
        this.numeroCte = numeroCte;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A header with a null id equals only itself, even when another header has the same
        // numeroCte and protocolo.
        if (!(obj instanceof ErroAverbacaoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((ErroAverbacaoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and changes after persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before saving.
        return String.valueOf(identificador);
    }
}
