/*
 * Maps one row of ITEM_VENDA_SERVICOS_TOUCH to a JPA entity that holds an installment number, a
 * due date, a value and a grouping text. Each row is tied to a parent VendaServicosTouch through
 * the ID_VENDA_SERVICOS_TOUCH foreign key. The database sequence supplies the identifier at insert
 * time. Equality and hashing rest on that identifier alone, so two instances match only once both
 * carry the same saved id.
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
@Table(name = "ITEM_VENDA_SERVICOS_TOUCH")
public class ItemVendaServicosTouch implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1 the provider draws one sequence value for each insert instead of
     * reserving a block of values.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_VENDA_SERVICOS_TOUCH")
    @SequenceGenerator(name = "GEN_ITEM_VENDA_SERVICOS_TOUCH", sequenceName = "GEN_ITEM_VENDA_SERVICOS_TOUCH", allocationSize = 1)
    @Column(name = "ID_ITEM_VENDA_SERVICOS_TOUCH")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on the Date is not
     * written.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @Column(length = 100)
    private String grApuracaoItemVenda;

    private Short nrParcela;

    private Double valor;

    /**
     * The parent sale is fetched lazily, on first access rather than with the item row. This side
     * owns the foreign key column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VENDA_SERVICOS_TOUCH")
    private VendaServicosTouch vendaServicosTouch;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public String getGrApuracaoItemVenda() {
        return grApuracaoItemVenda;
    }

    public void setGrApuracaoItemVenda(String grApuracaoItemVenda) {
        this.grApuracaoItemVenda = grApuracaoItemVenda;
    }

    public Short getNrParcela() {
        return nrParcela;
    }

    public void setNrParcela(Short nrParcela) {
        this.nrParcela = nrParcela;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public VendaServicosTouch getVendaServicosTouch() {
        return vendaServicosTouch;
    }

    public void setVendaServicosTouch(VendaServicosTouch vendaServicosTouch) {
        this.vendaServicosTouch = vendaServicosTouch;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A new item with a null id equals only itself, even when compared with another new item.
        // The instanceof check also admits subclasses of this entity.
        if (!(obj instanceof ItemVendaServicosTouch) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemVendaServicosTouch) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the id's own hash afterwards, so an instance's hash
        // changes once its id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
