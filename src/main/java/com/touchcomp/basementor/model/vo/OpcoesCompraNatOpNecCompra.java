/*
 * Maps OPC_COMPRA_NAT_OP_NEC_COMP as a JPA link row joining an OpcoesCompraSuprimentos to a
 * NaturezaOperacao, both loaded lazily. A version timestamp guards the row against concurrent
 * edits. The entity has the same fields and behaviour as OpcoesCompraNatOpPedAlmox but uses its
 * own table and sequence. Equals, hashCode and toString look only at the key, so two rows joining
 * the same pair still count as different objects.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "OPC_COMPRA_NAT_OP_NEC_COMP")
public class OpcoesCompraNatOpNecCompra implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each new row draw one value from GEN_OPC_COMPRA_NAT_OP_NEC_COMP.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPC_COMPRA_NAT_OP_NEC_COMP")
    @SequenceGenerator(name = "GEN_OPC_COMPRA_NAT_OP_NEC_COMP", sequenceName = "GEN_OPC_COMPRA_NAT_OP_NEC_COMP", allocationSize = 1)
    @Column(name = "ID_OPC_COMPRA_NAT_OP_NEC_COMP")
    private Long identificador;

    /**
     * The provider checks and refreshes this timestamp on every update, so saving an outdated copy
     * fails with an optimistic-lock error.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * The owning options row, loaded lazily through ID_OPCOES_COMPRA_SUPRIMENTOS; this class holds
     * the foreign key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_COMPRA_SUPRIMENTOS")
    private OpcoesCompraSuprimentos opcoesCompraSuprimentos;

    /**
     * Lazy link through ID_NATUREZA_OPERACAO, fetched only when read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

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

    public OpcoesCompraSuprimentos getOpcoesCompraSuprimentos() {
        return opcoesCompraSuprimentos;
    }

    public void setOpcoesCompraSuprimentos(OpcoesCompraSuprimentos opcoesCompraSuprimentos) {
        this.opcoesCompraSuprimentos = opcoesCompraSuprimentos;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects other types, and treats any instance without an id as unequal to everything but
        // itself.
        if (!(obj instanceof OpcoesCompraNatOpNecCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesCompraNatOpNecCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, for example "9", or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
