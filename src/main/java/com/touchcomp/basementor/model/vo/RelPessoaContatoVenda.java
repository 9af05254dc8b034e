/*
 * Maps REL_PESSOA_CONTATO_VENDA, which joins a RelPessoaContato to a VendaServicosTouch and an
 * ItemOutrosServicosApuracao and carries a numeric tempoTotal. All three references load lazily.
 * Because none of the join columns is declared non-nullable, any of them may be null. The sequence
 * key alone decides equality, hash and text form.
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
@Table(name = "REL_PESSOA_CONTATO_VENDA")
public class RelPessoaContatoVenda implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1, each insert reads the next sequence value, and the identifier is
     * null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REL_PESSOA_CONTATO_VENDA")
    @SequenceGenerator(name = "GEN_REL_PESSOA_CONTATO_VENDA", sequenceName = "GEN_REL_PESSOA_CONTATO_VENDA", allocationSize = 1)
    @Column(name = "ID_REL_PESSOA_CONTATO_VENDA")
    private Long identificador;

    /**
     * Lazy reference: it is fetched only when accessed, so access it while the persistence context
     * is still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_OUTROS_SERVI_APURACAO")
    private ItemOutrosServicosApuracao itemOutrosServicosApuracao;

    /**
     * The link back to the RelPessoaContato this row belongs to, also lazy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REL_PESSOA_CONTATO")
    private RelPessoaContato relPessoaContato;

    /**
     * This tempoTotal is a Double, unlike the text tempoTotal of RelPessoaContatoTempo, so the
     * column is numeric and null and 0.0 are distinct values.
     */
    private Double tempoTotal;

    /**
     * Lazy reference to the sale. It is independent of the item reference above, and either one
     * can be set without the other.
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

    public ItemOutrosServicosApuracao getItemOutrosServicosApuracao() {
        return itemOutrosServicosApuracao;
    }

    public void setItemOutrosServicosApuracao(ItemOutrosServicosApuracao itemOutrosServicosApuracao) {
        this.itemOutrosServicosApuracao = itemOutrosServicosApuracao;
    }

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public Double getTempoTotal() {
        return tempoTotal;
    }

    public void setTempoTotal(Double tempoTotal) {
        this.tempoTotal = tempoTotal;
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
        // Instances without a key match only themselves, and saved ones match by key alone.
        if (!(obj instanceof RelPessoaContatoVenda) || identificador == null) {
            return false;
        }
        return identificador.equals(((RelPessoaContatoVenda) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while the key is null and changes once it is assigned, so add instances to
        // hash sets after persisting.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
