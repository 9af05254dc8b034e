/*
 * Maps a RECEPCAO_MERCADORIAS row that links an Empresa, a NotaFiscalPropria, a
 * NotaFiscalTerceiros, a many-to-many group of OrdemCompra, and a list of ItemRecepcaoMercadorias.
 * The items are owned from this side: the provider writes ID_RECEPCAO_MERCADORIAS into each item
 * row, cascades all operations, and deletes items removed from the list. The order link is the
 * inverse side, so it is written only through OrdemCompra. Identity and hashing rest on the
 * sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "RECEPCAO_MERCADORIAS")
public class RecepcaoMercadorias implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RECEPCAO_MERCADORIAS")
    @SequenceGenerator(name = "GEN_RECEPCAO_MERCADORIAS", sequenceName = "GEN_RECEPCAO_MERCADORIAS", allocationSize = 1)
    @Column(name = "ID_RECEPCAO_MERCADORIAS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy foreign key in ID_NOTA_FISCAL_PROPRIA. Both note references are nullable as mapped, so
     * either one, both or neither may be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Lazy foreign key in ID_NOTA_FISCAL_TERCEIROS, with no cascade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    /**
     * The owning side is OrdemCompra.recepcaoMercadorias. Adding an order only to this list writes
     * nothing to the join table, so the reception must also be added to the order's list.
     */
    @ManyToMany(mappedBy = "recepcaoMercadorias")
    private List<OrdemCompra> ordemCompra = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public List<OrdemCompra> getOrdemCompra() {
        return ordemCompra;
    }

    public void setOrdemCompra(List<OrdemCompra> ordemCompra) {
        this.ordemCompra = ordemCompra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with a null key equals only itself.
        if (!(obj instanceof RecepcaoMercadorias) || identificador == null) {
            return false;
        }
        return identificador.equals(((RecepcaoMercadorias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * This is a one-way mapping with a join column, so items need no back reference. The provider
     * sets the item table's ID_RECEPCAO_MERCADORIAS from this list. It sits after the methods, and
     * that placement has no effect on the mapping.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_RECEPCAO_MERCADORIAS")
    private List<ItemRecepcaoMercadorias> itensRecepcao = new ArrayList<>();

    public List<ItemRecepcaoMercadorias> getItensRecepcao() {
        return itensRecepcao;
    }

    /**
     * Keeps the given list reference, with no copy. The provider then cascades and removes orphans
     * based on this list.
     */
    public void setItensRecepcao(List<ItemRecepcaoMercadorias> itensRecepcao) {
        this.itensRecepcao = itensRecepcao;
    }
}
