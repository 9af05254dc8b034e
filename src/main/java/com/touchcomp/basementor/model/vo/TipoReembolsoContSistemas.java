/*
 * Maps one row of TIPO_REEMB_CONT_SISTEMAS as a JPA entity. Each row is a dated entry with a
 * description, a quantity and a value, linked to one RelPessoaContato. The @Id annotation sits on
 * a field, so the provider reads and writes the fields directly, and the accessors below hold no
 * mapping logic. Equality and hashing depend only on identificador, which stays null until the
 * sequence assigns it on persist.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TIPO_REEMB_CONT_SISTEMAS")
public class TipoReembolsoContSistemas implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 the provider asks the database sequence for every new id instead of
     * reserving a block in memory, so each persisted row takes the next sequence value as it
     * comes.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_REEMB_CONT_SISTEMAS")
    @SequenceGenerator(name = "GEN_TIPO_REEMB_CONT_SISTEMAS", sequenceName = "GEN_TIPO_REEMB_CONT_SISTEMAS", allocationSize = 1)
    @Column(name = "ID_TIPO_REEMB_CONT_SISTEMAS")
    private Long identificador;

    /**
     * Only the calendar date is stored, so any time of day set on the Date is dropped when the row
     * is written.
     */
    @Temporal(TemporalType.DATE)
    private Date dataReembolso;

    @Column(length = 250)
    private String descricao;

    private Double quantidade;

    /**
     * The contact is fetched on first access rather than with this row, so reading it needs an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REL_PESSOA_CONTATO")
    private RelPessoaContato relPessoaContato;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataReembolso() {
        return dataReembolso;
    }

    public void setDataReembolso(Date dataReembolso) {
        this.dataReembolso = dataReembolso;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * Checks identity first, then ids. An instance whose id is null equals only itself, so two
     * unsaved copies with identical fields are still unequal. Using instanceof rather than a class
     * comparison lets subclass instances, such as lazy-loading proxies, match by id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoReembolsoContSistemas) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoReembolsoContSistemas) obj).getIdentificador());
    }

    /**
     * Yields 0 while the id is null and the id's hash once it is set, so keep instances out of
     * hash-based collections until they are persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the description alone, and returns null when no description is set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
