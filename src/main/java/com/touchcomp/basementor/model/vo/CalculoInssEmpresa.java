/*
 * Maps the CALCULO_INSS_EMPRESA table to an entity that holds numeric amounts, links to a company
 * and an archived document, and two child collections whose lifecycle follows this row. Every
 * method only stores or returns a value. Nothing here computes or checks the amounts, so totals
 * such as valorTotalInssEmpresa are whatever callers set. Identity for equals and hashCode rests
 * only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "CALCULO_INSS_EMPRESA")
public class CalculoInssEmpresa implements InterfaceVO, Serializable {

    /**
     * Drawn from the database sequence one value per insert (allocationSize 1), so the id stays
     * null until the entity is persisted; equals and hashCode change behaviour at that moment.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CALCULO_INSS_EMPRESA")
    @SequenceGenerator(name = "GEN_CALCULO_INSS_EMPRESA", sequenceName = "GEN_CALCULO_INSS_EMPRESA", allocationSize = 1)
    @Column(name = "ID_CALCULO_INSS_EMPRESA")
    private Long identificador;

    /**
     * Unidirectional because there is no mappedBy, so this side owns the ID_CALCULO_INSS_EMPRESA
     * foreign key in the child table. Cascade ALL saves and deletes the children with this row,
     * and orphanRemoval deletes a child once it leaves this list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CALCULO_INSS_EMPRESA")
    private List<CalculoInssAberturaPeriodo> aberturasPeriodo = new ArrayList<>();

    /**
     * Owned by the child's calculoInss field, so an alocador added here gets no foreign key unless
     * that field also points back to this entity.
     */
    @OneToMany(mappedBy = "calculoInss", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AlocadorTomadorServico> alocadores = new ArrayList<>();

    /**
     * Lazy, so the document is loaded on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ARQUIVAMENTO_DOC")
    private ArquivamentoDoc arquivamentoDoc;

    /**
     * Unannotated fields such as this map to columns named by the provider's default strategy.
     * Being Double wrappers they can be null, and unboxing a null one in arithmetic throws.
     */
    private Double baseServiceCooperativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Double funruralPessoaFisica;

    private Double funruralPessoaJuridica;

    private Double salarioMaternidade;

    private Double salarioMaternindadeDec;

    private Double valorDesoneracao;

    private Double valorTotalInssEmpresa;

    private Double vlrAutonomoFreteEmpresa;

    private Double vlrTotalAutonomo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CalculoInssAberturaPeriodo> getAberturasPeriodo() {
        return aberturasPeriodo;
    }

    public void setAberturasPeriodo(List<CalculoInssAberturaPeriodo> aberturasPeriodo) {
        this.aberturasPeriodo = aberturasPeriodo;
    }

    public List<AlocadorTomadorServico> getAlocadores() {
        return alocadores;
    }

    public void setAlocadores(List<AlocadorTomadorServico> alocadores) {
        this.alocadores = alocadores;
    }

    public ArquivamentoDoc getArquivamentoDoc() {
        return arquivamentoDoc;
    }

    public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
        this.arquivamentoDoc = arquivamentoDoc;
    }

    public Double getBaseServiceCooperativa() {
        return baseServiceCooperativa;
    }

    public void setBaseServiceCooperativa(Double baseServiceCooperativa) {
        this.baseServiceCooperativa = baseServiceCooperativa;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getFunruralPessoaFisica() {
        return funruralPessoaFisica;
    }

    public void setFunruralPessoaFisica(Double funruralPessoaFisica) {
        this.funruralPessoaFisica = funruralPessoaFisica;
    }

    public Double getFunruralPessoaJuridica() {
        return funruralPessoaJuridica;
    }

    public void setFunruralPessoaJuridica(Double funruralPessoaJuridica) {
        this.funruralPessoaJuridica = funruralPessoaJuridica;
    }

    public Double getSalarioMaternidade() {
        return salarioMaternidade;
    }

    public void setSalarioMaternidade(Double salarioMaternidade) {
        this.salarioMaternidade = salarioMaternidade;
    }

    public Double getSalarioMaternindadeDec() {
        return salarioMaternindadeDec;
    }

    public void setSalarioMaternindadeDec(Double salarioMaternindadeDec) {
        this.salarioMaternindadeDec = salarioMaternindadeDec;
    }

    public Double getValorDesoneracao() {
        return valorDesoneracao;
    }

    public void setValorDesoneracao(Double valorDesoneracao) {
        this.valorDesoneracao = valorDesoneracao;
    }

    public Double getValorTotalInssEmpresa() {
        return valorTotalInssEmpresa;
    }

    public void setValorTotalInssEmpresa(Double valorTotalInssEmpresa) {
        this.valorTotalInssEmpresa = valorTotalInssEmpresa;
    }

    public Double getVlrAutonomoFreteEmpresa() {
        return vlrAutonomoFreteEmpresa;
    }

    public void setVlrAutonomoFreteEmpresa(Double vlrAutonomoFreteEmpresa) {
        this.vlrAutonomoFreteEmpresa = vlrAutonomoFreteEmpresa;
    }

    public Double getVlrTotalAutonomo() {
        return vlrTotalAutonomo;
    }

    public void setVlrTotalAutonomo(Double vlrTotalAutonomo) {
        this.vlrTotalAutonomo = vlrTotalAutonomo;
    }

    /**
     * Returns true for the same object, or when this id is non-null and equals the other's. Two
     * unsaved instances are therefore never equal. The other id is read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalculoInssEmpresa) || identificador == null) {
            return false;
        }
        return identificador.equals(((CalculoInssEmpresa) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while the id is null and the id's hash after saving, so an instance
     * put in a hash-based collection before persisting is then found under a different hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf yields the text "null" for an unsaved entity instead of throwing.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
