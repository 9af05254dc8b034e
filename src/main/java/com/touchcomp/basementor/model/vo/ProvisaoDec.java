/*
 * Maps table PROVISAO_DEC, a record for one period date and company that groups ItemProvisaoDec
 * lines and can point at a LoteContabil. The item list is a unidirectional one-to-many: the
 * foreign key ID_PROVISAO_DEC sits in the item table but is written from this side, and every
 * operation cascades to the items, with items removed from the list deleted. Equality and hashing
 * use only the generated id.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PROVISAO_DEC")
public class ProvisaoDec implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROVISAO_DEC")
    @SequenceGenerator(name = "GEN_PROVISAO_DEC", sequenceName = "GEN_PROVISAO_DEC", allocationSize = 1)
    @Column(name = "ID_PROVISAO_DEC")
    private Long identificador;

    /**
     * Lazily loaded link to an accounting lot with no cascade, so the lot must already be
     * persistent when this record is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    /**
     * Stored as a date only; the time part of the Date is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProvisaoDec) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProvisaoDec) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_PROVISAO_DEC")
    private List<ItemProvisaoDec> itens = new ArrayList<>();

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemProvisaoDec> getItens() {
        return itens;
    }

    public void setItens(List<ItemProvisaoDec> itens) {
        this.itens = itens;
    }
}
