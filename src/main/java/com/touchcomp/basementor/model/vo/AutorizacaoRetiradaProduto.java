/*
 * Maps one product line of an AutorizacaoRetirada: a lazily loaded Produto with a quantidade,
 * linked to its parent through ID_AUTORIZACAO_RETIRADA. This side owns the link, so
 * setAutorizacaoRetirada must be called for the row to be tied to its parent. Adding the line to
 * the parent's produtos list alone stores no link. Equality and hashing follow the sequence id.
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
@Table(name = "AUTOR_RETIRADA_PRODUTO")
public class AutorizacaoRetiradaProduto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AUTOR_RETIRADA_PRODUTO")
    @SequenceGenerator(name = "GEN_AUTOR_RETIRADA_PRODUTO", sequenceName = "GEN_AUTOR_RETIRADA_PRODUTO", allocationSize = 1)
    @Column(name = "ID_AUTOR_RETIRADA_PRODUTO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * Nullable wrapper, so an unset quantity reads as null rather than 0.
     */
    private Double quantidade;

    /**
     * Owning side of the parent's produtos list; the parent's cascade saves and deletes this row
     * along with it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AUTORIZACAO_RETIRADA")
    private AutorizacaoRetirada autorizacaoRetirada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public AutorizacaoRetirada getAutorizacaoRetirada() {
        return autorizacaoRetirada;
    }

    public void setAutorizacaoRetirada(AutorizacaoRetirada autorizacaoRetirada) {
        this.autorizacaoRetirada = autorizacaoRetirada;
    }

    /**
     * Equal only to itself or to an instance with the same non-null id; with a null id, only the
     * identity check can succeed.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutorizacaoRetiradaProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((AutorizacaoRetiradaProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until the id is assigned.
        return String.valueOf(identificador);
    }
}
