/*
 * Maps AGENCIA_VALORES as a JPA entity that owns a list of ContaValores. It carries agency number
 * and digit strings, two large text templates, a printer port, a Short setting, timestamps, and
 * lazy links to an Empresa, an InstituicaoValores and a Pessoa. Persisting, merging or removing
 * this entity applies the same operation to every ContaValores in the list, and an account dropped
 * from the list is deleted. The provider fills identificador from a sequence and maintains
 * dataAtualizacao for optimistic locking, while equality and hashing use identificador only.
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
import javax.persistence.Version;

@Entity
@Table(name = "AGENCIA_VALORES")
public class AgenciaValores implements InterfaceVO, Serializable {

    /**
     * The id column is ID_AGENCIA_VALOR; one sequence value is taken per insert, and the id is
     * null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AGENCIA_VALORES")
    @SequenceGenerator(name = "GEN_AGENCIA_VALORES", sequenceName = "GEN_AGENCIA_VALORES", allocationSize = 1)
    @Column(name = "ID_AGENCIA_VALOR")
    private Long identificador;

    /**
     * mappedBy means ContaValores.agenciaValor holds the foreign key, so an account added here
     * must also point back to this agency or its link is not written. With cascade ALL and
     * orphanRemoval, removing an element from the list deletes that row on flush. The field starts
     * as an empty ArrayList, so a new instance's getter returns a non-null list.
     */
    @OneToMany(mappedBy = "agenciaValor", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ContaValores> contaValores = new ArrayList<>();

    /**
     * The provider updates this version column on each write, and an update carrying a stale value
     * fails.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 100)
    private String dvAgencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INSTITUICAO_VALOR")
    private InstituicaoValores instituicaoValor;

    @Lob
    private String modeloFolhaSoltaTXT;

    @Lob
    private String modeloFormularioContinuoTXT;

    /**
     * nrAgencia/dvAgencia and numeroAgencia/digitoAgencia are independent columns, and nothing
     * copies one pair to the other.
     */
    @Column(length = 100)
    private String nrAgencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @Column(length = 100)
    private String portaImpressora;

    /**
     * A nullable Short stored as given; no set of allowed values is enforced here.
     */
    private Short tipoImpressaoCheque;

    @Column(length = 100)
    private String numeroAgencia;

    @Column(length = 100)
    private String digitoAgencia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ContaValores> getContaValores() {
        return contaValores;
    }

    public void setContaValores(List<ContaValores> contaValores) {
        this.contaValores = contaValores;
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

    public String getDvAgencia() {
        return dvAgencia;
    }

    public void setDvAgencia(String dvAgencia) {
        this.dvAgencia = dvAgencia;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public InstituicaoValores getInstituicaoValor() {
        return instituicaoValor;
    }

    public void setInstituicaoValor(InstituicaoValores instituicaoValor) {
        this.instituicaoValor = instituicaoValor;
    }

    public String getModeloFolhaSoltaTXT() {
        return modeloFolhaSoltaTXT;
    }

    public void setModeloFolhaSoltaTXT(String modeloFolhaSoltaTXT) {
        this.modeloFolhaSoltaTXT = modeloFolhaSoltaTXT;
    }

    public String getModeloFormularioContinuoTXT() {
        return modeloFormularioContinuoTXT;
    }

    public void setModeloFormularioContinuoTXT(String modeloFormularioContinuoTXT) {
        this.modeloFormularioContinuoTXT = modeloFormularioContinuoTXT;
    }

    public String getNrAgencia() {
        return nrAgencia;
    }

    public void setNrAgencia(String nrAgencia) {
        this.nrAgencia = nrAgencia;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getPortaImpressora() {
        return portaImpressora;
    }

    public void setPortaImpressora(String portaImpressora) {
        this.portaImpressora = portaImpressora;
    }

    public Short getTipoImpressaoCheque() {
        return tipoImpressaoCheque;
    }

    public void setTipoImpressaoCheque(Short tipoImpressaoCheque) {
        this.tipoImpressaoCheque = tipoImpressaoCheque;
    }

    public String getNumeroAgencia() {
        return numeroAgencia;
    }

    public void setNumeroAgencia(String numeroAgencia) {
        this.numeroAgencia = numeroAgencia;
    }

    public String getDigitoAgencia() {
        return digitoAgencia;
    }

    public void setDigitoAgencia(String digitoAgencia) {
        this.digitoAgencia = digitoAgencia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself; saved ones compare by id and ignore their
        // accounts.
        if (!(obj instanceof AgenciaValores) || identificador == null) {
            return false;
        }
        return identificador.equals(((AgenciaValores) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before persist and the id's hash after; the account list plays no part, so
        // hashing never triggers its loading.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" before persist and the id as text after.
        return String.valueOf(identificador);
    }
}
