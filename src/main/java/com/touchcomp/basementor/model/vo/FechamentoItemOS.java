/*
 * Maps the closing of one ItemOrdemServico in FECHAMENTO_ITEM_OS, holding a Short fechado value, a
 * totalHoras figure and the ItemFechamentoOS entries that make up the closing. The entries are
 * cascaded from here, but their link column is owned by ItemFechamentoOS's fechItemOrdemServico
 * field, so each entry must point back to this instance to be stored under it. totalHoras is a
 * plain stored value, and nothing in this class sums it from the entries.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "FECHAMENTO_ITEM_OS")
public class FechamentoItemOS implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FECHAMENTO_ITEM_OS")
    @SequenceGenerator(name = "GEN_FECHAMENTO_ITEM_OS", sequenceName = "GEN_FECHAMENTO_ITEM_OS", allocationSize = 1)
    @Column(name = "ID_FECHAMENTO_ITEM_OS")
    private Long identificador;

    /**
     * Optimistic-lock stamp set by the provider. A concurrent update from a stale copy fails at
     * flush rather than overwriting the newer change.
     */
    @Version
    private Timestamp dataAtualizacao;

    private Short fechado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_ORDEM_SERVICO")
    private ItemOrdemServico itemOrdemServico;

    /**
     * Inverse side: the list alone does not write the foreign key. Removing an entry from it
     * deletes the entry's row on flush.
     */
    @OneToMany(mappedBy = "fechItemOrdemServico", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemFechamentoOS> itensFechamento = new ArrayList<>();

    private Double totalHoras;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getFechado() {
        return fechado;
    }

    public void setFechado(Short fechado) {
        this.fechado = fechado;
    }

    public ItemOrdemServico getItemOrdemServico() {
        return itemOrdemServico;
    }

    public void setItemOrdemServico(ItemOrdemServico itemOrdemServico) {
        this.itemOrdemServico = itemOrdemServico;
    }

    public List<ItemFechamentoOS> getItensFechamento() {
        return itensFechamento;
    }

    public void setItensFechamento(List<ItemFechamentoOS> itensFechamento) {
        this.itensFechamento = itensFechamento;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    /**
     * Equal only to itself, or to an instance of this type with the same non-null identificador.
     * An unsaved closing matches nothing else.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FechamentoItemOS) || identificador == null) {
            return false;
        }
        return identificador.equals(((FechamentoItemOS) obj).getIdentificador());
    }

    /**
     * Objects.hashCode returns 0 for a null id, so the hash shifts when the row is first
     * persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
