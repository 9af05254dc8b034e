/*
 * JPA entity for the COMPLEMENTO_TRANSP_REDES table, holding a flat set of phone, fax, site,
 * e-mail and registration strings, two Short codes and a Long reference, with no mapped relations
 * to other entities. Values pass through plain getters and setters. The provider assigns the id
 * from its sequence on insert and manages the version timestamp used for optimistic locking.
 * Equality, hashing and the string form all rest on the id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "COMPLEMENTO_TRANSP_REDES")
public class ComplementoTranspRedes implements InterfaceVO, Serializable {

    /**
     * The id comes from sequence GEN_COMPLEMENTO_TRANSP_REDES, one value per insert, and stays
     * null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COMPLEMENTO_TRANSP_REDES")
    @SequenceGenerator(name = "GEN_COMPLEMENTO_TRANSP_REDES", sequenceName = "GEN_COMPLEMENTO_TRANSP_REDES", allocationSize = 1)
    @Column(name = "ID_COMPLEMENTO_TRANSP_REDES")
    private Long identificador;

    @Column(length = 100)
    private String cel1;

    @Column(length = 100)
    private String cel2;

    @Column(length = 100)
    private String cnpj;

    private Short contribuinteEstado;

    /**
     * Version column: the provider updates it on each write, and an update carrying an older
     * timestamp than the stored one is rejected as a concurrent change.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 100)
    private String fax1;

    @Column(length = 100)
    private String fax2;

    @Column(length = 100)
    private String fone1;

    @Column(length = 100)
    private String fone2;

    /**
     * A plain Long column, not a mapped relation, so nothing here loads, checks or cascades to
     * whatever it refers to.
     */
    private Long idComp;

    /**
     * Unlike Complemento.inscEst, no column name is given, so this maps to the provider's default
     * name for the field.
     */
    @Column(length = 100)
    private String inscEst;

    @Column(length = 250)
    private String site;

    private Short tipoPessoa;

    @Column(length = 250)
    private String email;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCel1() {
        return cel1;
    }

    public void setCel1(String cel1) {
        this.cel1 = cel1;
    }

    public String getCel2() {
        return cel2;
    }

    public void setCel2(String cel2) {
        this.cel2 = cel2;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public Short getContribuinteEstado() {
        return contribuinteEstado;
    }

    public void setContribuinteEstado(Short contribuinteEstado) {
        this.contribuinteEstado = contribuinteEstado;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getFax1() {
        return fax1;
    }

    public void setFax1(String fax1) {
        this.fax1 = fax1;
    }

    public String getFax2() {
        return fax2;
    }

    public void setFax2(String fax2) {
        this.fax2 = fax2;
    }

    public String getFone1() {
        return fone1;
    }

    public void setFone1(String fone1) {
        this.fone1 = fone1;
    }

    public String getFone2() {
        return fone2;
    }

    public void setFone2(String fone2) {
        this.fone2 = fone2;
    }

    public Long getIdComp() {
        return idComp;
    }

    public void setIdComp(Long idComp) {
        this.idComp = idComp;
    }

    public String getInscEst() {
        return inscEst;
    }

    public void setInscEst(String inscEst) {
        this.inscEst = inscEst;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public Short getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(Short tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record (null id) is equal only to itself, through the identity check above;
        // two distinct unsaved instances are never equal.
        if (!(obj instanceof ComplementoTranspRedes) || identificador == null) {
            return false;
        }
        return identificador.equals(((ComplementoTranspRedes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 while the id is null and to the id's hash afterwards, so the value changes
        // when the entity is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null", so an unsaved record prints that
        // way instead of throwing.
        return String.valueOf(identificador);
    }
}
