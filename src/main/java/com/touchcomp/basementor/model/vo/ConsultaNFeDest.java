/*
 * Maps one CONSULTA_N_FE_DEST row as a JPA entity recording a run for an Empresa. The run holds
 * creation and run dates, status and indicator codes, a motivo text and two NSU strings. It owns
 * four child lists: authorized, cancelled, event and transport rows. Each child's consultaNFeDest
 * field holds the foreign key, and all four lists cascade every operation and delete removed
 * children. The accessors read or write one field each, and equality and hashing rest only on the
 * generated id.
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
@Table(name = "CONSULTA_N_FE_DEST")
public class ConsultaNFeDest implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONSULTA_N_FE_DEST")
    @SequenceGenerator(name = "GEN_CONSULTA_N_FE_DEST", sequenceName = "GEN_CONSULTA_N_FE_DEST", allocationSize = 1)
    @Column(name = "ID_CONSULTA_N_FE_DEST")
    private Long identificador;

    /**
     * TIMESTAMP keeps the time of creation, while dataConsulta below is DATE and keeps only the
     * day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataConsulta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Boxed Short codes, like status further down. This class defines no meaning for their values,
     * and null stands for unset.
     */
    private Short indicadorEmissor;

    private Short indicadorNFe;

    @Lob
    private String motivo;

    /**
     * Children link back through their consultaNFeDest field, which owns the foreign key, so a row
     * added here is stored with its link only if that field is set too. Cascade ALL saves and
     * deletes the row with its parent, and orphanRemoval deletes it when it is dropped from the
     * list. The three lists below follow the same rules.
     */
    @OneToMany(mappedBy = "consultaNFeDest", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConsultaNFeDestNFeAut> nfeAutorizadas = new ArrayList<>();

    @OneToMany(mappedBy = "consultaNFeDest", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConsultaNFeDestNFeCanc> nfeCanceladas = new ArrayList<>();

    @OneToMany(mappedBy = "consultaNFeDest", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConsultaNFeDestNFeEventos> nfeEventos = new ArrayList<>();

    @OneToMany(mappedBy = "consultaNFeDest", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConsultaNFeDestTransportes> nfeTransportes = new ArrayList<>();

    /**
     * Kept as text of up to 100 characters, like ultNSUConsulta. Any database ordering by these
     * columns is therefore textual, e.g. '9' sorts after '10'.
     */
    @Column(length = 100)
    private String numeroNSU;

    private Short status;

    @Column(length = 100)
    private String ultNSUConsulta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataConsulta() {
        return dataConsulta;
    }

    public void setDataConsulta(Date dataConsulta) {
        this.dataConsulta = dataConsulta;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getIndicadorEmissor() {
        return indicadorEmissor;
    }

    public void setIndicadorEmissor(Short indicadorEmissor) {
        this.indicadorEmissor = indicadorEmissor;
    }

    public Short getIndicadorNFe() {
        return indicadorNFe;
    }

    public void setIndicadorNFe(Short indicadorNFe) {
        this.indicadorNFe = indicadorNFe;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public List<ConsultaNFeDestNFeAut> getNfeAutorizadas() {
        return nfeAutorizadas;
    }

    /**
     * Replacing the list instance on a managed entity can make Hibernate's orphan tracking fail at
     * flush; clearing and refilling the current list avoids that. The same applies to the other
     * three list setters.
     */
    public void setNfeAutorizadas(List<ConsultaNFeDestNFeAut> nfeAutorizadas) {
        this.nfeAutorizadas = nfeAutorizadas;
    }

    public List<ConsultaNFeDestNFeCanc> getNfeCanceladas() {
        return nfeCanceladas;
    }

    public void setNfeCanceladas(List<ConsultaNFeDestNFeCanc> nfeCanceladas) {
        this.nfeCanceladas = nfeCanceladas;
    }

    public List<ConsultaNFeDestNFeEventos> getNfeEventos() {
        return nfeEventos;
    }

    public void setNfeEventos(List<ConsultaNFeDestNFeEventos> nfeEventos) {
        this.nfeEventos = nfeEventos;
    }

    public List<ConsultaNFeDestTransportes> getNfeTransportes() {
        return nfeTransportes;
    }

    public void setNfeTransportes(List<ConsultaNFeDestTransportes> nfeTransportes) {
        this.nfeTransportes = nfeTransportes;
    }

    public String getNumeroNSU() {
        return numeroNSU;
    }

    public void setNumeroNSU(String numeroNSU) {
        this.numeroNSU = numeroNSU;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getUltNSUConsulta() {
        return ultNSUConsulta;
    }

    public void setUltNSUConsulta(String ultNSUConsulta) {
        this.ultNSUConsulta = ultNSUConsulta;
    }

    /**
     * Matches the same instance or the same non-null id, so an unsaved row equals only itself. The
     * other side's id is read through its getter, so a Hibernate proxy compares correctly.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsultaNFeDest) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConsultaNFeDest) obj).getIdentificador());
    }

    /**
     * Gives 0 for every unsaved row, then changes once an id is assigned, so a hash set filled
     * before persist may lose track of the row.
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
