package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "EVT_N_FE_MANIFESTO_DEST")
public class EvtNFeManifestoDest implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVT_N_FE_MANIFESTO_DEST")
    @SequenceGenerator(name = "GEN_EVT_N_FE_MANIFESTO_DEST", sequenceName = "GEN_EVT_N_FE_MANIFESTO_DEST", allocationSize = 1)
    @Column(name = "ID_EVT_N_FE_MANIFESTO_DEST")
    private Long identificador;

    @Column(length = 250)
    private String chave;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONSULTA_NFE_DEST")
    private ConsultaNFeDestNFe consultaNfeDest;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    @Lob
    private String justificativaEvento;

    @Lob
    private String motivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    private Long numSeqEvento;

    @Column(length = 100)
    private String numeroNota;

    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO")
    private TipoEventoManifestoNFe tipoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_EVENTOS_N_FE")
    private LoteEventosNFe loteEventosNFe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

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

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public String getJustificativaEvento() {
        return justificativaEvento;
    }

    public void setJustificativaEvento(String justificativaEvento) {
        this.justificativaEvento = justificativaEvento;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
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

    public String getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(String numeroNota) {
        this.numeroNota = numeroNota;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EvtNFeManifestoDest) || identificador == null) {
            return false;
        }
        return identificador.equals(((EvtNFeManifestoDest) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
