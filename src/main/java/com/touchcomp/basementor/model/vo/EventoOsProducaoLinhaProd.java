/*
 * Maps one row of EVENTO_OS_PRODU_LINHA_PROD, which is the root for two child collections and one
 * cascaded to-one link. ColabEvtOsProdLinhaProd rows are owned through their eventoOsProducao
 * field. EventoOsProdLinProdEquip rows are owned through this entity's own join column. A
 * ComunicadoProducao is saved and removed along with the event. A @Version timestamp guards
 * updates with optimistic locking, and EventoOSProdLinMultSubOS.eventoGerado can point at rows of
 * this type.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "EVENTO_OS_PRODU_LINHA_PROD")
public class EventoOsProducaoLinhaProd implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 fetches one sequence value per insert, and identificador is null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO_OS_PRODU_LINHA_PROD")
    @SequenceGenerator(name = "GEN_EVENTO_OS_PRODU_LINHA_PROD", sequenceName = "GEN_EVENTO_OS_PRODU_LINHA_PROD", allocationSize = 1)
    @Column(name = "ID_EVENTO_OS_PRODU_LINHA_PROD")
    private Long identificador;

    /**
     * The children write the foreign key through their eventoOsProducao field, so each entry added
     * here needs that field set to this event. Removing an entry from the list deletes its row.
     */
    @OneToMany(mappedBy = "eventoOsProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ColabEvtOsProdLinhaProd> colaboradoresEvtProd = new ArrayList<>();

    /**
     * Cascade ALL on a many-to-one means that persisting this event also persists a new
     * ComunicadoProducao, and removing the event also removes the linked ComunicadoProducao.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_COMUNICADO_PRODUCAO")
    private ComunicadoProducao comunicadoProducao;

    /**
     * DATE keeps only the day part of the Date, unlike dataCadastro, which keeps the time as well.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAbertura;

    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    /**
     * This one-to-many is unidirectional. The ID_EVENTO_OS_PRODU_LINHA_PROD column sits in the
     * equipment table, but only this list maps it, so an equipment row gets its parent link only
     * by being in this list. Removing an entry from the list deletes that row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_EVENTO_OS_PRODU_LINHA_PROD")
    private List<EventoOsProdLinProdEquip> equipamentos = new ArrayList<>();

    /**
     * Every to-one reference except comunicadoProducao is LAZY and has no cascade, so those
     * targets must be persisted on their own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FASE_PRODUTIVA")
    private FaseProdutiva faseProdutiva;

    private Double horaEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBDIVISAO_OS_PROD")
    private SubdivisaoOSProdLinhaProd subdivisaoOSProd;

    private Short tipoApontEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO")
    private TipoEvento tipoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TURNO_DE_TRABALHO")
    private TurnoDeTrabalho turnoDeTrabalho;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_EVENTO")
    private ClassificacaoEvtOsPCP classificacaoEvento;

    /**
     * The provider sets this timestamp on insert and advances it on each update. An update made
     * from a copy whose stored value no longer matches the row fails with an optimistic lock
     * exception, so a stale copy cannot overwrite newer changes.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ColabEvtOsProdLinhaProd> getColaboradoresEvtProd() {
        return colaboradoresEvtProd;
    }

    public void setColaboradoresEvtProd(List<ColabEvtOsProdLinhaProd> colaboradoresEvtProd) {
        this.colaboradoresEvtProd = colaboradoresEvtProd;
    }

    public ComunicadoProducao getComunicadoProducao() {
        return comunicadoProducao;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public List<EventoOsProdLinProdEquip> getEquipamentos() {
        return equipamentos;
    }

    public void setEquipamentos(List<EventoOsProdLinProdEquip> equipamentos) {
        this.equipamentos = equipamentos;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public Double getHoraEvento() {
        return horaEvento;
    }

    public void setHoraEvento(Double horaEvento) {
        this.horaEvento = horaEvento;
    }

    public SubdivisaoOSProdLinhaProd getSubdivisaoOSProd() {
        return subdivisaoOSProd;
    }

    public void setSubdivisaoOSProd(SubdivisaoOSProdLinhaProd subdivisaoOSProd) {
        this.subdivisaoOSProd = subdivisaoOSProd;
    }

    public Short getTipoApontEvento() {
        return tipoApontEvento;
    }

    public void setTipoApontEvento(Short tipoApontEvento) {
        this.tipoApontEvento = tipoApontEvento;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public TurnoDeTrabalho getTurnoDeTrabalho() {
        return turnoDeTrabalho;
    }

    public void setTurnoDeTrabalho(TurnoDeTrabalho turnoDeTrabalho) {
        this.turnoDeTrabalho = turnoDeTrabalho;
    }

    public ClassificacaoEvtOsPCP getClassificacaoEvento() {
        return classificacaoEvento;
    }

    public void setClassificacaoEvento(ClassificacaoEvtOsPCP classificacaoEvento) {
        this.classificacaoEvento = classificacaoEvento;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the instance equal only to itself. Otherwise equality is by id, and
        // instanceof accepts subclasses.
        if (!(obj instanceof EventoOsProducaoLinhaProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoOsProducaoLinhaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for a null id, so an event placed in a hash set before persist hashes
        // differently afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
