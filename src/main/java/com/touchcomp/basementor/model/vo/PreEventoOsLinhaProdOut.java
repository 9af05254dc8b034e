/*
 * A JPA entity that records one dated event tying together an Equipamento (held as ativo), a
 * Colaborador, a GradeCor and a Produto. Each of the four is a separate lazy many-to-one link. The
 * key comes from its own sequence, and there is no version field, so concurrent edits get no
 * optimistic check. Identity for equality and hashing is the key alone.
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
@Table(name = "PRE_EVENT_OS_LINHA_PROD_OUT")
public class PreEventoOsLinhaProdOut implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert takes the next value of GEN_PRE_EVENT_OS_LINHA_PROD_OUT,
     * with no locally cached range.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_EVENT_OS_LINHA_PROD_OUT")
    @SequenceGenerator(name = "GEN_PRE_EVENT_OS_LINHA_PROD_OUT", sequenceName = "GEN_PRE_EVENT_OS_LINHA_PROD_OUT", allocationSize = 1)
    @Column(name = "ID_PRE_EVENT_OS_LINHA_PROD_OUT")
    private Long identificador;

    /**
     * The field is named ativo but maps an Equipamento through column ID_ATIVO. It is loaded only
     * when first read, so a read after the persistence context has closed may fail depending on
     * the provider.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATIVO")
    private Equipamento ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * DATE precision keeps only the day of the event; any time of day is discarded when the row is
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both objects must be PreEventoOsLinhaProdOut and this one must have an id; links and
        // date play no part in equality.
        if (!(obj instanceof PreEventoOsLinhaProdOut) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreEventoOsLinhaProdOut) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while unsaved and is tied to the id afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
