/*
 * Maps HORARIO_TRABALHO rows, each belonging to an Empresa and optionally linked to an
 * EsocCadastroHorario and a TurnoDeTrabalho. Each row owns two child lists, DiaHorarioTrabalho and
 * HoraExtraHorTrab entries, whose lifecycle follows this parent through cascade and orphan
 * removal. A Timestamp version column guards concurrent updates. descricao, unique per company, is
 * also the text returned by toString, while equality and hashing use only the generated key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * Declares the pair (descricao, ID_EMPRESA) unique under UNQ1_HORARIO_TRABALHO, so two rows of the
 * same company cannot share a description where the schema carries this constraint; the same
 * description under different companies is allowed.
 */
@Entity
@Table(name = "HORARIO_TRABALHO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_HORARIO_TRABALHO", columnNames = {"descricao", "ID_EMPRESA"}))
public class HorarioTrabalho implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_HORARIO_TRABALHO")
    @SequenceGenerator(name = "GEN_HORARIO_TRABALHO", sequenceName = "GEN_HORARIO_TRABALHO", allocationSize = 1)
    @Column(name = "ID_HORARIO_TRABALHO")
    private Long identificador;

    // Optimistic-lock version: the provider sets this Timestamp on each update and fails an update
    // whose stored value no longer matches the one this instance was loaded with.
    @Version
    private Timestamp dataAtualizacao;

    // dataCadastro keeps both date and time, while dataInicial and dataFinal below keep only the
    // date part; no ordering between those two is enforced here.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Column(length = 250)
    private String descricao;

    @Column(length = 250)
    private String descricaoHorario;

    // Children hold the foreign key in their horarioTrabalho field; persist, merge and remove of
    // this entity cascade to them, and an entry removed from the list is deleted from the
    // database.
    @OneToMany(mappedBy = "horarioTrabalho", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DiaHorarioTrabalho> diaHorarioTrabalho = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_CADASTRO_HORARIO")
    private EsocCadastroHorario esocCadastroHorario;

    private Short horarioSemIntervalo;

    // Same rules as diaHorarioTrabalho: each HoraExtraHorTrab needs setHorarioTrabalho(this) for
    // the link to be stored, and removing it from this list deletes its row.
    @OneToMany(mappedBy = "horarioTrabalho", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<HoraExtraHorTrab> horasExtras = new ArrayList<>();

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TURNO_DE_TRABALHO")
    private TurnoDeTrabalho turnoDeTrabalho;

    private Integer diaFolga;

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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricaoHorario() {
        return descricaoHorario;
    }

    public void setDescricaoHorario(String descricaoHorario) {
        this.descricaoHorario = descricaoHorario;
    }

    public List<DiaHorarioTrabalho> getDiaHorarioTrabalho() {
        return diaHorarioTrabalho;
    }

    public void setDiaHorarioTrabalho(List<DiaHorarioTrabalho> diaHorarioTrabalho) {
        this.diaHorarioTrabalho = diaHorarioTrabalho;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EsocCadastroHorario getEsocCadastroHorario() {
        return esocCadastroHorario;
    }

    public void setEsocCadastroHorario(EsocCadastroHorario esocCadastroHorario) {
        this.esocCadastroHorario = esocCadastroHorario;
    }

    public Short getHorarioSemIntervalo() {
        return horarioSemIntervalo;
    }

    public void setHorarioSemIntervalo(Short horarioSemIntervalo) {
        this.horarioSemIntervalo = horarioSemIntervalo;
    }

    // Returns the live managed list, so adding or removing entries here is what cascade and orphan
    // removal act on at flush.
    public List<HoraExtraHorTrab> getHorasExtras() {
        return horasExtras;
    }

    public void setHorasExtras(List<HoraExtraHorTrab> horasExtras) {
        this.horasExtras = horasExtras;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public TurnoDeTrabalho getTurnoDeTrabalho() {
        return turnoDeTrabalho;
    }

    public void setTurnoDeTrabalho(TurnoDeTrabalho turnoDeTrabalho) {
        this.turnoDeTrabalho = turnoDeTrabalho;
    }

    public Integer getDiaFolga() {
        return diaFolga;
    }

    public void setDiaFolga(Integer diaFolga) {
        this.diaFolga = diaFolga;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key only the same reference is equal, so two unsaved rows with equal
        // descriptions still differ.
        if (!(obj instanceof HorarioTrabalho) || identificador == null) {
            return false;
        }
        return identificador.equals(((HorarioTrabalho) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao itself, which is null when no description was set.
        return descricao;
    }
}
