/*
 * Maps a TRANSFERENCIA_CONTA_VALOR row holding a valor, a contaOrigem and a contaDestino (both
 * ContaValores), a dataTransferencia and links to a Cheque, a HistoricoPadrao and a LoteContabil,
 * plus free-text historico. Its MovimentoBancario rows are saved and deleted through the movBanc
 * list. Every many-to-one link is lazy and uncascaded, so referenced rows are persisted
 * separately. Equality and hashing rest only on identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TRANSFERENCIA_CONTA_VALOR")
public class TransferenciaContaValor implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRANSFERENCIA_CONTA_VALOR")
    @SequenceGenerator(name = "GEN_TRANSFERENCIA_CONTA_VALOR", sequenceName = "GEN_TRANSFERENCIA_CONTA_VALOR", allocationSize = 1)
    @Column(name = "ID_TRANSFERENCIA_CONTA_VALOR")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CHEQUE")
    private Cheque cheque;

    /**
     * contaDestino (ID_CONTA_DESTINO) and contaOrigem (ID_CONTA_ORIGEM) are separate columns
     * pointing to the same ContaValores table. Changing one leaves the other as it was.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_DESTINO")
    private ContaValores contaDestino;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_ORIGEM")
    private com.touchcomp.basementor.model.vo.ContaValores contaOrigem;

    @Temporal(TemporalType.DATE)
    private Date dataTransferencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Lob
    private String historico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_PADRAO")
    private HistoricoPadrao historicoPadrao;

    /**
     * No cascade is declared, so the LoteContabil must already be persisted when this row is
     * flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    /**
     * valor is a boxed Double, so it is null until set, and callers that unbox it must check for
     * null first.
     */
    private Double valor;

    /**
     * dataCadastro keeps both date and time, while dataTransferencia keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * MovimentoBancario rows own the link through their transferenciaValor field, so each one
     * added here needs that field set to this transfer. A movement removed from the list is
     * deleted, and deleting the transfer deletes all of them.
     */
    @OneToMany(mappedBy = "transferenciaValor", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<MovimentoBancario> movBanc = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cheque getCheque() {
        return cheque;
    }

    public void setCheque(Cheque cheque) {
        this.cheque = cheque;
    }

    public ContaValores getContaDestino() {
        return contaDestino;
    }

    public void setContaDestino(ContaValores contaDestino) {
        this.contaDestino = contaDestino;
    }

    public com.touchcomp.basementor.model.vo.ContaValores getContaOrigem() {
        return contaOrigem;
    }

    public void setContaOrigem(com.touchcomp.basementor.model.vo.ContaValores contaOrigem) {
        this.contaOrigem = contaOrigem;
    }

    public Date getDataTransferencia() {
        return dataTransferencia;
    }

    public void setDataTransferencia(Date dataTransferencia) {
        this.dataTransferencia = dataTransferencia;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public List<MovimentoBancario> getMovBanc() {
        return movBanc;
    }

    public void setMovBanc(List<MovimentoBancario> movBanc) {
        this.movBanc = movBanc;
    }

    /**
     * Equal only on a matching non-null identificador. Two unsaved transfers with the same valor
     * and accounts are still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferenciaContaValor) || identificador == null) {
            return false;
        }
        return identificador.equals(((TransferenciaContaValor) obj).getIdentificador());
    }

    /**
     * Returns 0 until the sequence assigns an id, after which the hash changes.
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
