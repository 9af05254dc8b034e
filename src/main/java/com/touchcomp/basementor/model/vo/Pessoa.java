/*
 * Holds one row of table PESSOA with a sequence key, an optimistic-lock version, three cascaded
 * one-to-one parts (complemento, endereco, pessoaDadosFinanceiros), a lazy GrupoPessoas reference
 * and child lists of ContaSalarioColaborador. Saving or removing a Pessoa carries the operation to
 * its one-to-one parts and to the child rows. The children hold the foreign key, so each must
 * point back to this Pessoa for the link to be stored. Equality and hashing use only the id, while
 * toString shows the name.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * A person or company with its documents.
 */
@Entity
@Table(name = "PESSOA")
public class Pessoa implements InterfaceVO, Serializable {

    /**
     * The id comes from sequence GEN_PESSOA, one value per insert, and stays null until the record
     * is first saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PESSOA")
    @SequenceGenerator(name = "GEN_PESSOA", sequenceName = "GEN_PESSOA", allocationSize = 1)
    @Column(name = "ID_PESSOA")
    private Long identificador;

    @Column(length = 150)
    private String nome;

    /**
     * The PESSOA row holds the ID_COMPLEMENTO foreign key. With cascade ALL, persisting, merging
     * or removing the Pessoa does the same to the Complemento. There is no orphan removal, so
     * replacing it or setting it to null leaves the old Complemento row in place.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_COMPLEMENTO")
    private Complemento complemento;

    /**
     * Stored as a Short flag whose values are not defined here, and null until set, so callers
     * must handle null before unboxing it.
     */
    private Short ativo;

    /**
     * mappedBy pessoa means ContaSalarioColaborador.pessoa owns the link: an element added here
     * without setting its pessoa stores no link. orphanRemoval deletes a child row once it is
     * removed from this list and the change is flushed. The list starts empty rather than null, so
     * new records can be added to at once.
     */
    @OneToMany(mappedBy = "pessoa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ContaSalarioColaborador> contaSalarioColaborador = new ArrayList<>();

    @OneToMany(mappedBy = "pessoa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ContaSalarioColaborador> contasBancarias = new ArrayList<>();

    /**
     * Optimistic-lock version: the provider sets it on each update and checks it in the update
     * condition. An update made from a copy loaded before another transaction's change therefore
     * fails instead of overwriting that change.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time, while dataInicioRelacionamento below uses DATE and keeps
     * only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataInicioRelacionamento;

    private Double distanciaKm;

    /**
     * Same cascade rule as complemento: the PESSOA row holds ID_ENDERECO, and the Endereco is
     * saved and removed along with the Pessoa.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ENDERECO")
    private Endereco endereco;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PESSOAS")
    private GrupoPessoas grupoPessoas;

    private Double latitude;

    private Double longitude;

    @Column(length = 250)
    private String nomeFantasia;

    /**
     * Lob maps the text to a large-object column, so it is not bounded by a length like the other
     * string columns.
     */
    @Lob
    private String observacao;

    @Column(length = 100)
    private String pessoaContato;

    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_PESSOA_DADOS_FINANCEIROS")
    private PessoaDadosFinanceiros pessoaDadosFinanceiros;

    /**
     * Short code kept exactly as given; nothing here checks its range.
     */
    private Short tipoPessoa;

    @Column(length = 100)
    private String vOClass;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Complemento getComplemento() {
        return complemento;
    }

    public void setComplemento(Complemento complemento) {
        this.complemento = complemento;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<ContaSalarioColaborador> getContaSalarioColaborador() {
        return contaSalarioColaborador;
    }

    public void setContaSalarioColaborador(List<ContaSalarioColaborador> contaSalarioColaborador) {
        this.contaSalarioColaborador = contaSalarioColaborador;
    }

    public List<ContaSalarioColaborador> getContasBancarias() {
        return contasBancarias;
    }

    public void setContasBancarias(List<ContaSalarioColaborador> contasBancarias) {
        this.contasBancarias = contasBancarias;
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

    public Date getDataInicioRelacionamento() {
        return dataInicioRelacionamento;
    }

    public void setDataInicioRelacionamento(Date dataInicioRelacionamento) {
        this.dataInicioRelacionamento = dataInicioRelacionamento;
    }

    public Double getDistanciaKm() {
        return distanciaKm;
    }

    public void setDistanciaKm(Double distanciaKm) {
        this.distanciaKm = distanciaKm;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public GrupoPessoas getGrupoPessoas() {
        return grupoPessoas;
    }

    public void setGrupoPessoas(GrupoPessoas grupoPessoas) {
        this.grupoPessoas = grupoPessoas;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getPessoaContato() {
        return pessoaContato;
    }

    public void setPessoaContato(String pessoaContato) {
        this.pessoaContato = pessoaContato;
    }

    public PessoaDadosFinanceiros getPessoaDadosFinanceiros() {
        return pessoaDadosFinanceiros;
    }

    public void setPessoaDadosFinanceiros(PessoaDadosFinanceiros pessoaDadosFinanceiros) {
        this.pessoaDadosFinanceiros = pessoaDadosFinanceiros;
    }

    public Short getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(Short tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // For example, two loaded instances with id 12 are equal, and a Pessoa with a null id
        // returns false here for any other object.
        if (!(obj instanceof Pessoa) || identificador == null) {
            return false;
        }
        return identificador.equals(((Pessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id and the id's own hash otherwise (id 42 gives 42),
        // so the hash changes when the id is assigned. Put new records into hash-based sets only
        // after they are saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the name, which is null until set, so callers that display it must handle null.
        return nome;
    }
}
