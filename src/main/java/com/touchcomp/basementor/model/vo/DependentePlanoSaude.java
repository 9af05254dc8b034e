/*
 * Maps DEPENDENTE_PLANO_SAUDE as a JPA entity for a dependent enrolled under a CadastroPlanoSaude
 * for a Colaborador. It records the dependent's nome, cpf, birth date, numeroCarteira,
 * EsocTipoDependente and a valorPago amount. All references load lazily, a @Version timestamp
 * guards concurrent updates, and equality and hashing follow identificador alone.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "DEPENDENTE_PLANO_SAUDE")
public class DependentePlanoSaude implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DEPENDENTE_PLANO_SAUDE")
    @SequenceGenerator(name = "GEN_DEPENDENTE_PLANO_SAUDE", sequenceName = "GEN_DEPENDENTE_PLANO_SAUDE", allocationSize = 1)
    @Column(name = "ID_DEPENDENTE_PLANO_SAUDE")
    private Long identificador;

    /**
     * Lazy reference to the CadastroPlanoSaude row through ID_CADASTRO_PLANO_SAUDE, read only when
     * first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CADASTRO_PLANO_SAUDE")
    private CadastroPlanoSaude cadastroPlanoSaude;

    /**
     * ID_COLABORADOR is a separate foreign key, so nothing in this class ties it to the
     * Colaborador of the referenced CadastroPlanoSaude.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    @Column(length = 100)
    private String cpf;

    /**
     * Optimistic-lock column: the provider writes it on each save and rejects an update made from
     * an older copy.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The field and its accessors are spelled dataNascimnento, and the column name defaults to
     * that spelling. Renaming the field therefore changes the mapped column and any query text
     * that uses it.
     */
    @Temporal(TemporalType.DATE)
    private Date dataNascimnento;

    @Column(length = 250)
    private String nome;

    /**
     * numeroCarteira is text of up to 100 characters, so leading zeros are kept.
     */
    @Column(length = 100)
    private String numeroCarteira;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DEPENDENTE_ESOC")
    private EsocTipoDependente tipoDependenteEsoc;

    /**
     * A boxed Double with the default column name, null when unset; code that unboxes it must
     * check for null.
     */
    private Double valorPago;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CadastroPlanoSaude getCadastroPlanoSaude() {
        return cadastroPlanoSaude;
    }

    public void setCadastroPlanoSaude(CadastroPlanoSaude cadastroPlanoSaude) {
        this.cadastroPlanoSaude = cadastroPlanoSaude;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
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

    public Date getDataNascimnento() {
        return dataNascimnento;
    }

    public void setDataNascimnento(Date dataNascimnento) {
        this.dataNascimnento = dataNascimnento;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNumeroCarteira() {
        return numeroCarteira;
    }

    public void setNumeroCarteira(String numeroCarteira) {
        this.numeroCarteira = numeroCarteira;
    }

    public EsocTipoDependente getTipoDependenteEsoc() {
        return tipoDependenteEsoc;
    }

    public void setTipoDependenteEsoc(EsocTipoDependente tipoDependenteEsoc) {
        this.tipoDependenteEsoc = tipoDependenteEsoc;
    }

    public Double getValorPago() {
        return valorPago;
    }

    public void setValorPago(Double valorPago) {
        this.valorPago = valorPago;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null, other types, and every comparison made while this instance has no id.
        if (!(obj instanceof DependentePlanoSaude) || identificador == null) {
            return false;
        }
        return identificador.equals(((DependentePlanoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows nome, which may be null.
        return nome;
    }
}
