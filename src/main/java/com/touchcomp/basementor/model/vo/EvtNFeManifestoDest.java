/*
 * Maps EvtNFeManifestoDest, a subclass of EventoNFe stored in EVT_N_FE_MANIFESTO_DEST and joined
 * to the parent table on ID_EVT_N_FE_MANIFESTO_DEST. Besides key, dates, sequence number and
 * justification, it holds lazy many-to-one links to a NotaFiscalTerceiros, a ConsultaNFeDestNFe, a
 * TipoEventoManifestoNFe, an Empresa and a LoteEventosNFe. None of these links cascades, so each
 * referenced entity must already be persisted or be saved on its own before this event is flushed.
 */
package com.touchcomp.basementor.model.vo;

import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "EVT_N_FE_MANIFESTO_DEST")
@PrimaryKeyJoinColumn(name = "ID_EVT_N_FE_MANIFESTO_DEST")
public class EvtNFeManifestoDest extends EventoNFe {

    /**
     * The schema sizes this column at 250 characters.
     */
    @Column(length = 250)
    private String chave;

    /**
     * Like every reference in this class, this one is loaded only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONSULTA_NFE_DEST")
    private ConsultaNFeDestNFe consultaNfeDest;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * This is a large-object column with no declared length.
     */
    @Lob
    private String justificativaEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    /**
     * It is a wrapper type, so an unset sequence number stays null rather than 0.
     */
    private Long numSeqEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO")
    private TipoEventoManifestoNFe tipoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * This side writes only the ID_LOTE_EVENTOS_N_FE column and adds the event to no collection on
     * LoteEventosNFe.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_EVENTOS_N_FE")
    private LoteEventosNFe loteEventosNFe;

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public ConsultaNFeDestNFe getConsultaNfeDest() {
        return consultaNfeDest;
    }

    public void setConsultaNfeDest(ConsultaNFeDestNFe consultaNfeDest) {
        this.consultaNfeDest = consultaNfeDest;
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

    public String getJustificativaEvento() {
        return justificativaEvento;
    }

    public void setJustificativaEvento(String justificativaEvento) {
        this.justificativaEvento = justificativaEvento;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public Long getNumSeqEvento() {
        return numSeqEvento;
    }

    public void setNumSeqEvento(Long numSeqEvento) {
        this.numSeqEvento = numSeqEvento;
    }

    public TipoEventoManifestoNFe getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEventoManifestoNFe tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public LoteEventosNFe getLoteEventosNFe() {
        return loteEventosNFe;
    }

    public void setLoteEventosNFe(LoteEventosNFe loteEventosNFe) {
        this.loteEventosNFe = loteEventosNFe;
    }
}
