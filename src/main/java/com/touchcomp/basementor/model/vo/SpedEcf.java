/*
 * Persists a SPED_ECF header made of a sequence-generated id, a lazily loaded Empresa, a start and
 * end date, a registration timestamp and eight child lists. Every child list is mapped with
 * mappedBy "spedEcf", so the child entity's own spedEcf reference owns the foreign key and must
 * point back at this header for the link to be stored. Saving or deleting the header cascades to
 * each list, and an element removed from a list has its row deleted through orphanRemoval.
 * Equality, hashing and toString rest on identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;

@Entity
@Table(name = "SPED_ECF")
public class SpedEcf implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws the next GEN_SPED_ECF value from the database
     * directly instead of reserving a block of ids in memory, so stored ids are the sequence
     * values themselves.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPED_ECF")
    @SequenceGenerator(name = "GEN_SPED_ECF", sequenceName = "GEN_SPED_ECF", allocationSize = 1)
    @Column(name = "ID_SPED_ECF")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances are equal only when they are the same object or both carry the same non-null
     * id, so an unsaved header (id null) equals nothing but itself. The instanceof test also
     * accepts subclasses, and the other side's id is read through its getter rather than its
     * field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedEcf) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedEcf) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while the id is null and the Long hash afterwards (id 42 hashes to
     * 42). The hash therefore changes when the sequence assigns the id, so an instance added to a
     * HashSet before saving is not found there after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id, for example "42", or "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Loaded lazily: the Empresa row is read on first access. Read it while the header is still
     * managed, or fetch it in the query that loads the header.
     */
    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @javax.persistence.Temporal(javax.persistence.TemporalType.DATE)
    private java.util.Date dataInicial;

    public java.util.Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(java.util.Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    @javax.persistence.Temporal(javax.persistence.TemporalType.DATE)
    private java.util.Date dataFinal;

    public java.util.Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(java.util.Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    /**
     * Unlike the two period dates, dataCadastro is a TIMESTAMP and keeps the time of day.
     */
    @javax.persistence.Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private java.util.Date dataCadastro;

    public java.util.Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(java.util.Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    /**
     * The child's spedEcf field owns this link. Adding an assinante to the list without setting
     * its spedEcf still inserts the child through the cascade, but leaves its foreign key empty.
     * Removing it from the list deletes its row.
     */
    @javax.persistence.OneToMany(mappedBy = "spedEcf", cascade = javax.persistence.CascadeType.ALL, orphanRemoval = true)
    private java.util.List<SecfAssinanteArq> assinantes = new java.util.ArrayList<>();

    public java.util.List<SecfAssinanteArq> getAssinantes() {
        return assinantes;
    }

    public void setAssinantes(java.util.List<SecfAssinanteArq> assinantes) {
        this.assinantes = assinantes;
    }

    /**
     * registrosX300 and all the later lists follow the same rules as assinantes: the child's
     * spedEcf must be set, saves and deletes cascade, and removal from the list deletes the row.
     * Each list starts out as an empty ArrayList, so a new header can be filled without creating
     * the lists first.
     */
    @javax.persistence.OneToMany(mappedBy = "spedEcf", cascade = javax.persistence.CascadeType.ALL, orphanRemoval = true)
    private java.util.List<SecfOperExteriorExportacao> registrosX300 = new java.util.ArrayList<>();

    public java.util.List<SecfOperExteriorExportacao> getRegistrosX300() {
        return registrosX300;
    }

    public void setRegistrosX300(java.util.List<SecfOperExteriorExportacao> registrosX300) {
        this.registrosX300 = registrosX300;
    }

    @javax.persistence.OneToMany(mappedBy = "spedEcf", cascade = javax.persistence.CascadeType.ALL, orphanRemoval = true)
    private java.util.List<SecfParticipacaoExterior> registrosX340 = new java.util.ArrayList<>();

    public java.util.List<SecfParticipacaoExterior> getRegistrosX340() {
        return registrosX340;
    }

    public void setRegistrosX340(java.util.List<SecfParticipacaoExterior> registrosX340) {
        this.registrosX340 = registrosX340;
    }

    @javax.persistence.OneToMany(mappedBy = "spedEcf", cascade = javax.persistence.CascadeType.ALL, orphanRemoval = true)
    private java.util.List<SecfReceitaVendaCnae> registrosY540 = new java.util.ArrayList<>();

    public java.util.List<SecfReceitaVendaCnae> getRegistrosY540() {
        return registrosY540;
    }

    public void setRegistrosY540(java.util.List<SecfReceitaVendaCnae> registrosY540) {
        this.registrosY540 = registrosY540;
    }

    @javax.persistence.OneToMany(mappedBy = "spedEcf", cascade = javax.persistence.CascadeType.ALL, orphanRemoval = true)
    private java.util.List<SecfDemonstrativoIrrfCsll> registrosY570 = new java.util.ArrayList<>();

    public java.util.List<SecfDemonstrativoIrrfCsll> getRegistrosY570() {
        return registrosY570;
    }

    public void setRegistrosY570(java.util.List<SecfDemonstrativoIrrfCsll> registrosY570) {
        this.registrosY570 = registrosY570;
    }

    @javax.persistence.OneToMany(mappedBy = "spedEcf", cascade = javax.persistence.CascadeType.ALL, orphanRemoval = true)
    private java.util.List<SecfInfPeriodoAnterior> registrosY720 = new java.util.ArrayList<>();

    public java.util.List<SecfInfPeriodoAnterior> getRegistrosY720() {
        return registrosY720;
    }

    public void setRegistrosY720(java.util.List<SecfInfPeriodoAnterior> registrosY720) {
        this.registrosY720 = registrosY720;
    }

    @javax.persistence.OneToMany(mappedBy = "spedEcf", cascade = javax.persistence.CascadeType.ALL, orphanRemoval = true)
    private java.util.List<SecfIdentDonDestDeducoesLucroReal> registrosY730 = new java.util.ArrayList<>();

    public java.util.List<SecfIdentDonDestDeducoesLucroReal> getRegistrosY730() {
        return registrosY730;
    }

    public void setRegistrosY730(java.util.List<SecfIdentDonDestDeducoesLucroReal> registrosY730) {
        this.registrosY730 = registrosY730;
    }

    /**
     * Declared with imported annotation names rather than qualified ones, but the mapping is the
     * same as the other child lists.
     */
    @OneToMany(mappedBy = "spedEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfOperExteriorImportacao> registrosX320 = new ArrayList<>();

    public List<SecfOperExteriorImportacao> getRegistrosX320() {
        return registrosX320;
    }

    public void setRegistrosX320(List<SecfOperExteriorImportacao> registrosX320) {
        this.registrosX320 = registrosX320;
    }
}
