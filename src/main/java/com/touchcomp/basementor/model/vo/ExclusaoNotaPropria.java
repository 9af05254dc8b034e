/*
 * Persists one EXCLUSAO_NOTA_PROPRIA row per instance: a note number, series, key, recipient,
 * total and justification, with the Empresa, Usuario and InutilizacaoNumeracaoNFe it references.
 * Mapping uses field access because @Id sits on a field. The provider reads and writes the fields
 * directly, and the getters and setters serve only as accessors for other code. equals, hashCode
 * and toString all derive from the sequence-generated identificador, so they behave differently
 * before and after the first insert.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "EXCLUSAO_NOTA_PROPRIA")
public class ExclusaoNotaPropria implements InterfaceVO, Serializable {

    /**
     * Filled from GEN_EXCLUSAO_NOTA_PROPRIA when the entity is persisted. allocationSize 1 makes
     * each insert draw exactly one value from the sequence. The field is null on a new instance
     * until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EXCLUSAO_NOTA_PROPRIA")
    @SequenceGenerator(name = "GEN_EXCLUSAO_NOTA_PROPRIA", sequenceName = "GEN_EXCLUSAO_NOTA_PROPRIA", allocationSize = 1)
    @Column(name = "ID_EXCLUSAO_NOTA_PROPRIA")
    private Long identificador;

    /**
     * Lazy many-to-one: the referenced row is loaded on first access rather than together with
     * this one. Reading it therefore needs the persistence context that loaded this entity, when
     * the provider honours the hint.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INUTILIZACAO_NUMERACAO_N_FE")
    private InutilizacaoNumeracaoNFe inutilizacaoNumNfe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public InutilizacaoNumeracaoNFe getInutilizacaoNumNfe() {
        return inutilizacaoNumNfe;
    }

    public void setInutilizacaoNumNfe(InutilizacaoNumeracaoNFe inutilizacaoNumNfe) {
        this.inutilizacaoNumNfe = inutilizacaoNumNfe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This rejects a null or foreign-typed argument. It also rejects everything when this
        // instance is unsaved, so a null identificador makes an instance equal only to itself
        // through the reference check above. Subclasses pass the instanceof test.
        if (!(obj instanceof ExclusaoNotaPropria) || identificador == null) {
            return false;
        }
        // The other side's id is read through its getter, not its field. Two distinct objects with
        // identificador 5 are equal even if every other field differs.
        return identificador.equals(((ExclusaoNotaPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null identificador, so the hash changes once the sequence
        // fills the id. An instance put in a hash-based collection before persisting is not found
        // under its new hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null identificador into the text "null" instead of throwing.
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but still mapped, because field access covers every non-transient
     * field wherever it appears. TIMESTAMP keeps the time of day as well as the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    private Integer numeroNota;

    @Column(length = 3)
    private String serie;

    /**
     * The column allows at most 44 characters, and this class does no length check before the
     * value reaches the database.
     */
    @Column(length = 44)
    private String chaveNFe;

    @Column(length = 100)
    private String destinatario;

    private Double valorTotal;

    @Column(length = 255)
    private String justificativa;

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

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public String getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(String destinatario) {
        this.destinatario = destinatario;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }
}
