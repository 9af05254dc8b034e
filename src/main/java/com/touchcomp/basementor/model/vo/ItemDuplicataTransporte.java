/*
 * Maps one row of ITEM_DUP_TRANSPORTE as a JPA entity that joins a DuplicataTransporte to a
 * ValoresNfTerceiros, a CentroCusto and a NotaFiscalTerceiros kept in notaTercGerada, alongside a
 * date and a short text. Every association is a lazily loaded many-to-one resolved through its own
 * foreign key column. Identity rests only on the sequence-generated id, and toString prints just
 * that id.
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
@Table(name = "ITEM_DUP_TRANSPORTE")
public class ItemDuplicataTransporte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_DUP_TRANSPORTE")
    @SequenceGenerator(name = "GEN_ITEM_DUP_TRANSPORTE", sequenceName = "GEN_ITEM_DUP_TRANSPORTE", allocationSize = 1)
    @Column(name = "ID_ITEM_DUP_TRANSPORTE")
    private Long identificador;

    /**
     * The value is stored as a SQL DATE, so any time of day in the Date is dropped on save; a
     * value set to a day at 14:30 comes back as that day with no time part.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntradaSaida;

    /**
     * This and each many-to-one below load lazily, so they may be proxies that fail to initialise
     * if first touched after the session that loaded this entity has closed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DUPLICATA_TRANSPORTE")
    private DuplicataTransporte duplicataTransporte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VALORES_NF_TERCEIROS")
    private ValoresNfTerceiros valoresNfTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * Mapped to a column declared with length 100, and with no name given, the provider's default
     * naming picks the column name; strings longer than 100 characters will not fit the column.
     */
    @Column(length = 100)
    private String itemDuplicataTransNF;

    /**
     * Points at a NotaFiscalTerceiros through its own join column, ID_NOTA_TERC_GERADA,
     * independent of the valoresNfTerceiros link above; either may be null on its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_TERC_GERADA")
    private NotaFiscalTerceiros notaTercGerada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public DuplicataTransporte getDuplicataTransporte() {
        return duplicataTransporte;
    }

    public void setDuplicataTransporte(DuplicataTransporte duplicataTransporte) {
        this.duplicataTransporte = duplicataTransporte;
    }

    public ValoresNfTerceiros getValoresNfTerceiros() {
        return valoresNfTerceiros;
    }

    public void setValoresNfTerceiros(ValoresNfTerceiros valoresNfTerceiros) {
        this.valoresNfTerceiros = valoresNfTerceiros;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public String getItemDuplicataTransNF() {
        return itemDuplicataTransNF;
    }

    public void setItemDuplicataTransNF(String itemDuplicataTransNF) {
        this.itemDuplicataTransNF = itemDuplicataTransNF;
    }

    public NotaFiscalTerceiros getNotaTercGerada() {
        return notaTercGerada;
    }

    public void setNotaTercGerada(NotaFiscalTerceiros notaTercGerada) {
        this.notaTercGerada = notaTercGerada;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances, whose id is null, never equal another object; two instances that both
        // hold id 40 are equal even if their other fields differ.
        if (!(obj instanceof ItemDuplicataTransporte) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemDuplicataTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id, so every unsaved instance shares one hash. The
        // hash changes once the id is assigned, which affects any hash-based collection that held
        // the object before it was saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
