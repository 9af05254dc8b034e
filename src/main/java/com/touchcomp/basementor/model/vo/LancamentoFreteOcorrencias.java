/*
 * Maps LANCAMENTO_FRETE_OCORR to a JPA entity. The entity attaches a TipoOcorrenciaLancamentoFrete
 * and up to three notes (two NotaFiscalPropria links and one NotaFiscalTerceiros) to six separate
 * observation texts. dataAtualizacao is a version attribute, so updates are checked by optimistic
 * locking. Accessors only read or write fields, and identity is the sequence id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "LANCAMENTO_FRETE_OCORR")
public class LancamentoFreteOcorrencias implements InterfaceVO, Serializable {

    /**
     * One value from GEN_LANCAMENTO_FRETE_OCORR per persisted row; identificador is null before
     * persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCAMENTO_FRETE_OCORR")
    @SequenceGenerator(name = "GEN_LANCAMENTO_FRETE_OCORR", sequenceName = "GEN_LANCAMENTO_FRETE_OCORR", allocationSize = 1)
    @Column(name = "ID_LANCAMENTO_FRETE_OCORR")
    private Long identificador;

    /**
     * Version attribute: it is changed on each update and checked against the stored value, so
     * saving a stale copy raises an optimistic lock exception. Setting it manually alters that
     * check.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Lazy, like every link here: the NotaFiscalPropria loads on first access inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_PROPRIA")
    private NotaFiscalPropria notaPropria;

    /**
     * Same NotaFiscalPropria class as notaPropria, written with its fully qualified name, but
     * stored in its own column ID_NOTA_PROPRIA_DEV, so the two links are independent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_PROPRIA_DEV")
    private com.touchcomp.basementor.model.vo.NotaFiscalPropria notaPropriaDev;

    /**
     * Links to a NotaFiscalTerceiros through ID_NOTA_TERCEIROS_DEV.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_TERCEIROS_DEV")
    private NotaFiscalTerceiros notaTerceirosDev;

    /**
     * Six large object text fields follow. Each is read and written on its own, and this class
     * requires none of them.
     */
    @Lob
    private String observacaoAtendimento;

    @Lob
    private String observacaoErro;

    @Lob
    private String observacaoFaturamento;

    @Lob
    private String observacaoFinanceira;

    @Lob
    private String observacaoLogistica;

    @Lob
    private String observacaoPedido;

    /**
     * The occurrence type is held as a foreign key in ID_TIPO_OCORRENCIA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OCORRENCIA")
    private TipoOcorrenciaLancamentoFrete tipoOcorrencia;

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

    public NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public void setNotaPropria(NotaFiscalPropria notaPropria) {
        this.notaPropria = notaPropria;
    }

    public com.touchcomp.basementor.model.vo.NotaFiscalPropria getNotaPropriaDev() {
        return notaPropriaDev;
    }

    public void setNotaPropriaDev(com.touchcomp.basementor.model.vo.NotaFiscalPropria notaPropriaDev) {
        this.notaPropriaDev = notaPropriaDev;
    }

    public NotaFiscalTerceiros getNotaTerceirosDev() {
        return notaTerceirosDev;
    }

    public void setNotaTerceirosDev(NotaFiscalTerceiros notaTerceirosDev) {
        this.notaTerceirosDev = notaTerceirosDev;
    }

    public String getObservacaoAtendimento() {
        return observacaoAtendimento;
    }

    public void setObservacaoAtendimento(String observacaoAtendimento) {
        this.observacaoAtendimento = observacaoAtendimento;
    }

    public String getObservacaoErro() {
        return observacaoErro;
    }

    public void setObservacaoErro(String observacaoErro) {
        this.observacaoErro = observacaoErro;
    }

    public String getObservacaoFaturamento() {
        return observacaoFaturamento;
    }

    public void setObservacaoFaturamento(String observacaoFaturamento) {
        this.observacaoFaturamento = observacaoFaturamento;
    }

    public String getObservacaoFinanceira() {
        return observacaoFinanceira;
    }

    public void setObservacaoFinanceira(String observacaoFinanceira) {
        this.observacaoFinanceira = observacaoFinanceira;
    }

    public String getObservacaoLogistica() {
        return observacaoLogistica;
    }

    public void setObservacaoLogistica(String observacaoLogistica) {
        this.observacaoLogistica = observacaoLogistica;
    }

    public String getObservacaoPedido() {
        return observacaoPedido;
    }

    public void setObservacaoPedido(String observacaoPedido) {
        this.observacaoPedido = observacaoPedido;
    }

    public TipoOcorrenciaLancamentoFrete getTipoOcorrencia() {
        return tipoOcorrencia;
    }

    public void setTipoOcorrencia(TipoOcorrenciaLancamentoFrete tipoOcorrencia) {
        this.tipoOcorrencia = tipoOcorrencia;
    }

    /**
     * Two instances match only when they share a non-null identificador. The other's id is read
     * through its getter so a lazy proxy compares correctly.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LancamentoFreteOcorrencias) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentoFreteOcorrencias) obj).getIdentificador());
    }

    /**
     * Objects.hashCode returns 0 for a null id, so the hash changes after persisting.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or null before the first persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
