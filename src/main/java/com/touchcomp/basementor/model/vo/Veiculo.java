/*
 * Maps a vehicle row tied to an Empresa. It holds text and numeric attributes, lazy many-to-one
 * links to TipoVeiculo, TipoCarroceriaVeiculo, TipoRodadoVeiculo, Fabricante, UnidadeFederativa,
 * DiaRevisao and Equipamento, and an owned list of TranspAgregadoVeiculo rows. A unique constraint
 * ties placa to ID_EMPRESA, and a version timestamp guards against concurrent updates overwriting
 * each other. Hibernate's save and update on the vehicle also cascade to its Equipamento, and
 * every persistence operation cascades to the list entries. Equality, hashing and toString rest on
 * the sequence-generated identificador.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The pair placa plus ID_EMPRESA must be unique. One Empresa cannot hold two vehicles with the
 * same placa, while the same placa may appear under different Empresa rows. Because the check
 * lives in the database, a duplicate fails when the insert or update is flushed, not when setPlaca
 * is called.
 */
@Entity
@Table(name = "VEICULO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_VEICULO", columnNames = {"placa", "ID_EMPRESA"}))
public class Veiculo implements InterfaceVO, Serializable {

    // Each insert draws one value from GEN_VEICULO (allocationSize 1). identificador stays null
    // until the vehicle is persisted, which matters for equals and hashCode below.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VEICULO")
    @SequenceGenerator(name = "GEN_VEICULO", sequenceName = "GEN_VEICULO", allocationSize = 1)
    @Column(name = "ID_VEICULO")
    private Long identificador;

    // anoFabricacao and anoModelo are stored as text of up to 100 characters rather than as
    // numbers, so no numeric range check applies.
    @Column(length = 100)
    private String anoFabricacao;

    @Column(length = 100)
    private String anoModelo;

    // A nullable Short. The class attaches no meaning to its values, and the setter accepts any
    // value, including null.
    private Short ativo;

    private Double capPesoTransportada;

    @Column(length = 100)
    private String capPotCil;

    private Double capVolumetricaTransportada;

    @Column(length = 100)
    private String categoria;

    @Column(length = 100)
    private String chassi;

    private Double cmt;

    @Column(length = 100)
    private String combustivel;

    @Column(length = 100)
    private String comunicacao;

    @Column(length = 100)
    private String corPredominante;

    // @Version makes the provider check and advance this timestamp on every update. An update
    // whose timestamp no longer matches the stored one fails with an optimistic-lock error instead
    // of overwriting another session's change. Setting the value by hand changes which version
    // that check compares against.
    @Version
    private Timestamp dataAtualizacao;

    // Stored with both date and time. Nothing in the class fills it, so it stays null unless a
    // caller sets it.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DIA_REVISAO")
    private DiaRevisao diaRevisao;

    // Together with placa, this link forms the uniqueness rule on the table.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Hibernate's SAVE_UPDATE cascade makes save, update and saveOrUpdate on the vehicle also
    // apply to this Equipamento. Deletion is not part of that cascade, so removing a vehicle does
    // not remove the equipment row.
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_EQUIPAMENTO")
    private Equipamento equipamento;

    @Column(length = 100)
    private String especieTipo;

    // Like the other many-to-one links here, it is loaded lazily, on first access.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FABRICANTE")
    private Fabricante fabricante;

    @Column(length = 100)
    private String idRastreador;

    @Column(length = 100)
    private String lotacao;

    @Column(length = 100)
    private String marcaModelo;

    @Column(length = 100)
    private String numeroDocumento;

    // numeroEixos (Short) and numeroOdometro (Long) are nullable, and their setters do not reject
    // negative values.
    private Short numeroEixos;

    private Long numeroOdometro;

    @Column(length = 100)
    private String numeroRenavan;

    private Double pbt;

    private Double peso;

    // placa has no explicit column name, so its column is named after the field, which is the name
    // the unique constraint refers to.
    @Column(length = 100)
    private String placa;

    @Column(length = 100)
    private String tecnologia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CARROCERIA_VEICULO")
    private TipoCarroceriaVeiculo tipoCarroceriaVeiculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_RODADO_VEICULO")
    private TipoRodadoVeiculo tipoRodadoVeiculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_VEICULO")
    private TipoVeiculo tipoVeiculo;

    // The inverse side of the link: each TranspAgregadoVeiculo's veiculo field holds the foreign
    // key, so it must point here for the row to be stored as belonging to this vehicle.
    // CascadeType.ALL applies persist, merge and remove to the entries, and orphanRemoval deletes
    // an entry once it leaves the list. For a new instance the list starts empty.
    @OneToMany(mappedBy = "veiculo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TranspAgregadoVeiculo> transpAgregadoVeiculo = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF_LICENCIAMENTO")
    private UnidadeFederativa ufLicenciamento;

    // Its accessors are named getVOClass and setVOClass.
    @Column(length = 100)
    private String vOClass;

    @Column(length = 100)
    private String text;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAnoFabricacao() {
        return anoFabricacao;
    }

    public void setAnoFabricacao(String anoFabricacao) {
        this.anoFabricacao = anoFabricacao;
    }

    public String getAnoModelo() {
        return anoModelo;
    }

    public void setAnoModelo(String anoModelo) {
        this.anoModelo = anoModelo;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Double getCapPesoTransportada() {
        return capPesoTransportada;
    }

    public void setCapPesoTransportada(Double capPesoTransportada) {
        this.capPesoTransportada = capPesoTransportada;
    }

    public String getCapPotCil() {
        return capPotCil;
    }

    public void setCapPotCil(String capPotCil) {
        this.capPotCil = capPotCil;
    }

    public Double getCapVolumetricaTransportada() {
        return capVolumetricaTransportada;
    }

    public void setCapVolumetricaTransportada(Double capVolumetricaTransportada) {
        this.capVolumetricaTransportada = capVolumetricaTransportada;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getChassi() {
        return chassi;
    }

    public void setChassi(String chassi) {
        this.chassi = chassi;
    }

    public Double getCmt() {
        return cmt;
    }

    public void setCmt(Double cmt) {
        this.cmt = cmt;
    }

    public String getCombustivel() {
        return combustivel;
    }

    public void setCombustivel(String combustivel) {
        this.combustivel = combustivel;
    }

    public String getComunicacao() {
        return comunicacao;
    }

    public void setComunicacao(String comunicacao) {
        this.comunicacao = comunicacao;
    }

    public String getCorPredominante() {
        return corPredominante;
    }

    public void setCorPredominante(String corPredominante) {
        this.corPredominante = corPredominante;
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

    public DiaRevisao getDiaRevisao() {
        return diaRevisao;
    }

    public void setDiaRevisao(DiaRevisao diaRevisao) {
        this.diaRevisao = diaRevisao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public String getEspecieTipo() {
        return especieTipo;
    }

    public void setEspecieTipo(String especieTipo) {
        this.especieTipo = especieTipo;
    }

    public Fabricante getFabricante() {
        return fabricante;
    }

    public void setFabricante(Fabricante fabricante) {
        this.fabricante = fabricante;
    }

    public String getIdRastreador() {
        return idRastreador;
    }

    public void setIdRastreador(String idRastreador) {
        this.idRastreador = idRastreador;
    }

    public String getLotacao() {
        return lotacao;
    }

    public void setLotacao(String lotacao) {
        this.lotacao = lotacao;
    }

    public String getMarcaModelo() {
        return marcaModelo;
    }

    public void setMarcaModelo(String marcaModelo) {
        this.marcaModelo = marcaModelo;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public Short getNumeroEixos() {
        return numeroEixos;
    }

    public void setNumeroEixos(Short numeroEixos) {
        this.numeroEixos = numeroEixos;
    }

    public Long getNumeroOdometro() {
        return numeroOdometro;
    }

    public void setNumeroOdometro(Long numeroOdometro) {
        this.numeroOdometro = numeroOdometro;
    }

    public String getNumeroRenavan() {
        return numeroRenavan;
    }

    public void setNumeroRenavan(String numeroRenavan) {
        this.numeroRenavan = numeroRenavan;
    }

    public Double getPbt() {
        return pbt;
    }

    public void setPbt(Double pbt) {
        this.pbt = pbt;
    }

    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
        this.peso = peso;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getTecnologia() {
        return tecnologia;
    }

    public void setTecnologia(String tecnologia) {
        this.tecnologia = tecnologia;
    }

    public TipoCarroceriaVeiculo getTipoCarroceriaVeiculo() {
        return tipoCarroceriaVeiculo;
    }

    public void setTipoCarroceriaVeiculo(TipoCarroceriaVeiculo tipoCarroceriaVeiculo) {
        this.tipoCarroceriaVeiculo = tipoCarroceriaVeiculo;
    }

    public TipoRodadoVeiculo getTipoRodadoVeiculo() {
        return tipoRodadoVeiculo;
    }

    public void setTipoRodadoVeiculo(TipoRodadoVeiculo tipoRodadoVeiculo) {
        this.tipoRodadoVeiculo = tipoRodadoVeiculo;
    }

    public TipoVeiculo getTipoVeiculo() {
        return tipoVeiculo;
    }

    public void setTipoVeiculo(TipoVeiculo tipoVeiculo) {
        this.tipoVeiculo = tipoVeiculo;
    }

    public List<TranspAgregadoVeiculo> getTranspAgregadoVeiculo() {
        return transpAgregadoVeiculo;
    }

    // This replaces the list reference itself. On a managed entity with orphanRemoval, Hibernate
    // tracks the collection it loaded, so clearing and refilling the list returned by
    // getTranspAgregadoVeiculo keeps that tracking intact.
    public void setTranspAgregadoVeiculo(List<TranspAgregadoVeiculo> transpAgregadoVeiculo) {
        this.transpAgregadoVeiculo = transpAgregadoVeiculo;
    }

    public UnidadeFederativa getUfLicenciamento() {
        return ufLicenciamento;
    }

    public void setUfLicenciamento(UnidadeFederativa ufLicenciamento) {
        this.ufLicenciamento = ufLicenciamento;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    // Equal only to itself or to a Veiculo with the same non-null identificador. placa and empresa
    // are not compared, so two unsaved vehicles with the same plate are unequal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Veiculo) || identificador == null) {
            return false;
        }
        return identificador.equals(((Veiculo) obj).getIdentificador());
    }

    // Returns 0 while identificador is null and the id's own hash afterwards, so the hash changes
    // when the id is assigned on persist.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Gives the id as text, for example "305", or "null" for a new vehicle. No descriptive field
    // such as placa is included.
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
