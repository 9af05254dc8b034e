/*
 * Maps an NF_CE_ENCERRANTE_ABAST row as a JPA entity that records, for one BicoBombaCombustivel
 * and one NFCeControleCaixa, a quantidade, a valor, a status, a dataEncerramento, a
 * dataAtualizacao stamp and a serialForSinc text. Both links are lazy many-to-one. Equality and
 * hashing use only the sequence-generated id, and toString prints it.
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

@Entity
@Table(name = "NF_CE_ENCERRANTE_ABAST")
public class NFCeEncerranteAbastecimento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NF_CE_ENCERRANTE_ABAST")
    @SequenceGenerator(name = "GEN_NF_CE_ENCERRANTE_ABAST", sequenceName = "GEN_NF_CE_ENCERRANTE_ABAST", allocationSize = 1)
    @Column(name = "ID_NF_CE_ENCERRANTE_ABAST")
    private Long identificador;

    /**
     * Lazy links: the BicoBombaCombustivel and NFCeControleCaixa rows are fetched on first access,
     * and through the controle caixa this record reaches the same NFCeCaixa as the NFCe documents
     * that share it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BICO")
    private BicoBombaCombustivel bico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTROLE_CAIXA")
    private NFCeControleCaixa controleCaixa;

    // Not a version column: the closing screen stamps it with the moment of every save.
    private Timestamp dataAtualizacao;

    private Timestamp dataEncerramento;

    /**
     * quantidade and valor are Doubles, so both are approximate binary values and may be null;
     * nothing here ties valor to quantidade.
     */
    private Double quantidade;

    @Column(length = 100)
    private String serialForSinc;

    private Short status;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BicoBombaCombustivel getBico() {
        return bico;
    }

    public void setBico(BicoBombaCombustivel bico) {
        this.bico = bico;
    }

    public NFCeControleCaixa getControleCaixa() {
        return controleCaixa;
    }

    public void setControleCaixa(NFCeControleCaixa controleCaixa) {
        this.controleCaixa = controleCaixa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Timestamp getDataEncerramento() {
        return dataEncerramento;
    }

    public void setDataEncerramento(Timestamp dataEncerramento) {
        this.dataEncerramento = dataEncerramento;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public String getSerialForSinc() {
        return serialForSinc;
    }

    public void setSerialForSinc(String serialForSinc) {
        this.serialForSinc = serialForSinc;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record equals only itself; two saved ones match on id alone, even if
        // quantidade or valor differ.
        if (!(obj instanceof NFCeEncerranteAbastecimento) || identificador == null) {
            return false;
        }
        return identificador.equals(((NFCeEncerranteAbastecimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id, and a different value once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
