/*
 * JPA entity for CONVERSAO_PRODUTOS_ITEM. It records an origin stock centre and lot with an origin
 * quantity, and a destination lot and quantity. The destination centre is stored as plain text,
 * not as a link. Each reference is loaded lazily, and equality and hashing depend only on the
 * generated id.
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
@Table(name = "CONVERSAO_PRODUTOS_ITEM")
public class ConversaoProdutosItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONVERSAO_PRODUTOS_ITEM")
    @SequenceGenerator(name = "GEN_CONVERSAO_PRODUTOS_ITEM", sequenceName = "GEN_CONVERSAO_PRODUTOS_ITEM", allocationSize = 1)
    @Column(name = "ID_CONVERSAO_PRODUTOS_ITEM")
    private Long identificador;

    /**
     * The origin centre is a real foreign key (ID_CENTRO_ESTOQUE). Its destination counterpart
     * below is only a 100-character string, so the database does not check it against any stock
     * centre.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    @Column(length = 100)
    private String centroEstoqueDestino;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    /**
     * Both lot fields refer to LoteFabricacao through separate columns, ID_LOTE_FABRICACAO and
     * ID_LOTE_FABRICACAO_DESTINO. Nothing here requires the two lots to differ.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO_DESTINO")
    private com.touchcomp.basementor.model.vo.LoteFabricacao loteFabricacaoDestino;

    /**
     * Both quantities are nullable Doubles, and no ratio or equality between origin and
     * destination is enforced by this class. Callers must handle null before doing arithmetic,
     * because unboxing a null throws a NullPointerException.
     */
    private Double quantidadeDestino;

    private Double quantidadeOrigem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public String getCentroEstoqueDestino() {
        return centroEstoqueDestino;
    }

    public void setCentroEstoqueDestino(String centroEstoqueDestino) {
        this.centroEstoqueDestino = centroEstoqueDestino;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public com.touchcomp.basementor.model.vo.LoteFabricacao getLoteFabricacaoDestino() {
        return loteFabricacaoDestino;
    }

    public void setLoteFabricacaoDestino(com.touchcomp.basementor.model.vo.LoteFabricacao loteFabricacaoDestino) {
        this.loteFabricacaoDestino = loteFabricacaoDestino;
    }

    public Double getQuantidadeDestino() {
        return quantidadeDestino;
    }

    public void setQuantidadeDestino(Double quantidadeDestino) {
        this.quantidadeDestino = quantidadeDestino;
    }

    public Double getQuantidadeOrigem() {
        return quantidadeOrigem;
    }

    public void setQuantidadeOrigem(Double quantidadeOrigem) {
        this.quantidadeOrigem = quantidadeOrigem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversaoProdutosItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConversaoProdutosItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // This returns the id as text, or "null" before the item is saved.
        return String.valueOf(identificador);
    }
}
