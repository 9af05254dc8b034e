/*
 * Maps CONTROLE_COMPRA_TICKET as the root of a four-level tree of JPA entities. It owns
 * ControleCompraTicketProd rows, each of those owns ControleCompraTicketItem rows, and each of
 * those owns ControleCompraTicketTic rows. Every level declares cascade ALL with orphan removal,
 * so persisting or deleting this root reaches the whole tree, while each child writes its own
 * parent foreign key. The root also ties the tree to an Empresa and a UnidadeFatFornecedor and
 * carries creation and version timestamps.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "CONTROLE_COMPRA_TICKET")
public class ControleCompraTicket implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_COMPRA_TICKET")
    @SequenceGenerator(name = "GEN_CONTROLE_COMPRA_TICKET", sequenceName = "GEN_CONTROLE_COMPRA_TICKET", allocationSize = 1)
    @Column(name = "ID_CONTROLE_COMPRA_TICKET")
    private Long identificador;

    /**
     * Inverse side keyed by each child's controleCompraTicket field. A child added to this list
     * must also have that field pointed at this instance, or it is stored with no parent. Removing
     * a child from the list deletes its row and, through its own cascade, everything beneath it.
     */
    @OneToMany(mappedBy = "controleCompraTicket", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ControleCompraTicketProd> controleCompraTicketProd = new ArrayList<>();

    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day as well as the date. No code here fills it, so it stays null
     * unless a caller sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy and not cascaded, so the UnidadeFatFornecedor is read on first access and is never
     * saved or removed along with this entity.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_FORNECEDOR")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the live list that the cascade walks. Changes made through it take effect on the
     * next flush.
     */
    public List<ControleCompraTicketProd> getControleCompraTicketProd() {
        return controleCompraTicketProd;
    }

    public void setControleCompraTicketProd(List<ControleCompraTicketProd> controleCompraTicketProd) {
        this.controleCompraTicketProd = controleCompraTicketProd;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances, whose identificador is null, are equal only to themselves.
        if (!(obj instanceof ControleCompraTicket) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleCompraTicket) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before persist and the Long hash after it, for example 3 for 3L.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
