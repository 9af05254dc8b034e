/*
 * Records an intervention on a BicoBombaCombustivel for an Empresa, with its date, number, the
 * intervening person's name and CPF, a CNPJ text and a free-text reason. The dataAtualizacao field
 * also serves as an optimistic lock, so an update from a stale copy of the row is detected.
 * Equality and hashing use the generated key, and toString prints that key.
 */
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
@Table(name = "INTER_BICO_BOMBA_COMBU")
public class IntervencaoBicoBombaCombustivel implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTER_BICO_BOMBA_COMBU")
    @SequenceGenerator(name = "GEN_INTER_BICO_BOMBA_COMBU", sequenceName = "GEN_INTER_BICO_BOMBA_COMBU", allocationSize = 1)
    @Column(name = "ID_INTER_BICO_BOMBA_COMBU")
    private Long identificador;

    /**
     * The BicoBombaCombustivel link loads lazily on first access, which needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BICO_BOMBA_COMBUSTIVEL")
    private BicoBombaCombustivel bicoBombaCombustivel;

    /**
     * The CNPJ and CPF values are kept as text of up to 100 characters, and this class checks
     * neither their format nor their check digits.
     */
    @Column(length = 100)
    private String cnpjEmpresaInterventor;

    @Column(length = 100)
    private String cpfInterventor;

    /**
     * This is the JPA version field. The provider sets it on each update and adds it to the update
     * condition, so saving a copy that was read before another change raises an optimistic lock
     * error instead of overwriting that change. Setting it by hand changes the value that this
     * check compares against.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * The creation time keeps the time of day, while dataIntervencao below keeps only the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataIntervencao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * This is a large object column, so the mapping gives the reason no fixed length limit.
     */
    @Lob
    private String motivoIntervencao;

    @Column(length = 250)
    private String nomeInterventor;

    @Column(length = 100)
    private String numeroIntervencao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BicoBombaCombustivel getBicoBombaCombustivel() {
        return bicoBombaCombustivel;
    }

    public void setBicoBombaCombustivel(BicoBombaCombustivel bicoBombaCombustivel) {
        this.bicoBombaCombustivel = bicoBombaCombustivel;
    }

    public String getCnpjEmpresaInterventor() {
        return cnpjEmpresaInterventor;
    }

    public void setCnpjEmpresaInterventor(String cnpjEmpresaInterventor) {
        this.cnpjEmpresaInterventor = cnpjEmpresaInterventor;
    }

    public String getCpfInterventor() {
        return cpfInterventor;
    }

    public void setCpfInterventor(String cpfInterventor) {
        this.cpfInterventor = cpfInterventor;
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

    public Date getDataIntervencao() {
        return dataIntervencao;
    }

    public void setDataIntervencao(Date dataIntervencao) {
        this.dataIntervencao = dataIntervencao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getMotivoIntervencao() {
        return motivoIntervencao;
    }

    public void setMotivoIntervencao(String motivoIntervencao) {
        this.motivoIntervencao = motivoIntervencao;
    }

    public String getNomeInterventor() {
        return nomeInterventor;
    }

    public void setNomeInterventor(String nomeInterventor) {
        this.nomeInterventor = nomeInterventor;
    }

    public String getNumeroIntervencao() {
        return numeroIntervencao;
    }

    public void setNumeroIntervencao(String numeroIntervencao) {
        this.numeroIntervencao = numeroIntervencao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key returns false, so two unsaved interventions are equal only when they are the
        // same object.
        if (!(obj instanceof IntervencaoBicoBombaCombustivel) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntervencaoBicoBombaCombustivel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or the text null for an intervention not yet saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
