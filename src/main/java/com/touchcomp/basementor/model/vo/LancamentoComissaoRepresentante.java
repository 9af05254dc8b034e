/*
 * Maps LANCAMENTO_COMISSAO_REPRE, an entry against a Representante. Each entry holds a value, the
 * Short codes debCred, debitoCredito, tipoLancamento and gerarMovimentoBancario, a timestamp, a
 * day-only date, a large observacao text and a text identificadorLancamento. An entry may also
 * belong to an ApuracaoComissaoRepresentante and an Empresa, both loaded lazily. Equality, hashing
 * and toString all use the sequence-generated id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LANCAMENTO_COMISSAO_REPRE")
public class LancamentoComissaoRepresentante implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCAMENTO_COMISSAO_REPRE")
    @SequenceGenerator(name = "GEN_LANCAMENTO_COMISSAO_REPRE", sequenceName = "GEN_LANCAMENTO_COMISSAO_REPRE", allocationSize = 1)
    @Column(name = "ID_LANCAMENTO_COMISSAO_REPRE")
    private Long identificador;

    /**
     * debCred and debitoCredito are two separate Short columns. This class neither copies nor
     * checks one against the other, so code reading one does not see what was written to the
     * other.
     */
    private Short debCred;

    private Double valor;

    /**
     * This link is lazy and nullable by default, so an entry need not belong to an
     * ApuracaoComissaoRepresentante.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_COMISSAO_REPRE")
    private ApuracaoComissaoRepresentante apuracaoComissaoRepresentante;

    /**
     * dataCadastro stores date and time, while dataLancamento stores only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Stored as a Short rather than a boolean, so null is a separate third state.
     */
    private Short gerarMovimentoBancario;

    /**
     * A large-object text column, so the mapping sets no fixed length limit on observacao.
     */
    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    /**
     * A text column 100 characters wide, separate from the numeric identificador that equals and
     * hashCode use.
     */
    @Column(length = 100)
    private String identificadorLancamento;

    /**
     * A numeric code stored as given, with no allowed values enforced by this class.
     */
    private Short tipoLancamento;

    private Short debitoCredito;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public ApuracaoComissaoRepresentante getApuracaoComissaoRepresentante() {
        return apuracaoComissaoRepresentante;
    }

    public void setApuracaoComissaoRepresentante(ApuracaoComissaoRepresentante apuracaoComissaoRepresentante) {
        this.apuracaoComissaoRepresentante = apuracaoComissaoRepresentante;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarMovimentoBancario() {
        return gerarMovimentoBancario;
    }

    public void setGerarMovimentoBancario(Short gerarMovimentoBancario) {
        this.gerarMovimentoBancario = gerarMovimentoBancario;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public String getIdentificadorLancamento() {
        return identificadorLancamento;
    }

    public void setIdentificadorLancamento(String identificadorLancamento) {
        this.identificadorLancamento = identificadorLancamento;
    }

    public Short getTipoLancamento() {
        return tipoLancamento;
    }

    public void setTipoLancamento(Short tipoLancamento) {
        this.tipoLancamento = tipoLancamento;
    }

    public Short getDebitoCredito() {
        return debitoCredito;
    }

    public void setDebitoCredito(Short debitoCredito) {
        this.debitoCredito = debitoCredito;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An entry with identificadorLancamento set but no id is still unsaved and equals only
        // itself, because identificadorLancamento plays no part in equality.
        if (!(obj instanceof LancamentoComissaoRepresentante) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentoComissaoRepresentante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before insert and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the numeric id, for example "88", and not identificadorLancamento.
        return String.valueOf(identificador);
    }
}
