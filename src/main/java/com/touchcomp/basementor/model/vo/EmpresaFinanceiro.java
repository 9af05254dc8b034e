/*
 * Maps one row of EMPRESA_FINANCEIRO. Each row ties an Empresa to several PlanoConta and
 * PlanoContaGerencial entries, a set of ContaValores and two Short values. A JPA provider fills
 * and saves these fields, and callers reach them only through plain getters and setters that pass
 * each value through unchanged. Identity rests solely on the generated identificador, which
 * equals, hashCode and toString all use, so two separate instances compare equal only once both
 * carry the same saved id.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint on ID_EMPRESA allows at most one row per Empresa. Persisting a second
 * EmpresaFinanceiro for the same company fails in the database when the insert is flushed, not
 * when the setter is called.
 */
@Entity
@Table(name = "EMPRESA_FINANCEIRO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_EMPRESA_FINANCEIRA", columnNames = {"ID_EMPRESA"}))
public class EmpresaFinanceiro implements InterfaceVO, Serializable {

    // With allocationSize = 1, each new row takes exactly one value from GEN_EMPRESA_FINANCEIRO.
    // identificador stays null on a new instance until persist assigns it.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMPRESA_FINANCEIRO")
    @SequenceGenerator(name = "GEN_EMPRESA_FINANCEIRO", sequenceName = "GEN_EMPRESA_FINANCEIRO", allocationSize = 1)
    @Column(name = "ID_EMPRESA_FINANCEIRO")
    private Long identificador;

    // Stored exactly as set, null included; no code in this class limits its values.
    private Short alterarLancGerGeradoMentor;

    // Lazy, like every reference in this class: after loading, this may be an uninitialized proxy
    // that can fetch its own data only while its persistence context is still open.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_PRESCRICAO_CHEQUE")
    private PlanoConta contaPrescricaoCheque;

    // Rows of EMPRESA_FINANC_CONTA_VALORES pair this record with each linked ContaValores. No
    // cascade is set, so the linked ContaValores must already exist when the join rows are
    // written.
    @ManyToMany
    @JoinTable(name = "EMPRESA_FINANC_CONTA_VALORES", joinColumns = @JoinColumn(name = "ID_EMPRESA_FINANCEIRO"), inverseJoinColumns = @JoinColumn(name = "ID_CONTA_VALOR"))
    private List<ContaValores> contaValores = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short formaAntecipacaoTitulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_ANTECIPACAO_PAG")
    private com.touchcomp.basementor.model.vo.PlanoConta pcAntecipacaoPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PC_ANTECIPACAO_REC")
    private com.touchcomp.basementor.model.vo.PlanoConta pcAntecipacaoRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_GNRE")
    private PlanoContaGerencial planoGNRE;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_GERENCIAL_TITULO_ANTEC")
    private com.touchcomp.basementor.model.vo.PlanoContaGerencial planoGerencialTituloAntecipado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAlterarLancGerGeradoMentor() {
        return alterarLancGerGeradoMentor;
    }

    public void setAlterarLancGerGeradoMentor(Short alterarLancGerGeradoMentor) {
        this.alterarLancGerGeradoMentor = alterarLancGerGeradoMentor;
    }

    public PlanoConta getContaPrescricaoCheque() {
        return contaPrescricaoCheque;
    }

    public void setContaPrescricaoCheque(PlanoConta contaPrescricaoCheque) {
        this.contaPrescricaoCheque = contaPrescricaoCheque;
    }

    // Returns the live list, not a copy; adding or removing elements changes the join-table rows
    // on the next flush.
    public List<ContaValores> getContaValores() {
        return contaValores;
    }

    public void setContaValores(List<ContaValores> contaValores) {
        this.contaValores = contaValores;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getFormaAntecipacaoTitulo() {
        return formaAntecipacaoTitulo;
    }

    public void setFormaAntecipacaoTitulo(Short formaAntecipacaoTitulo) {
        this.formaAntecipacaoTitulo = formaAntecipacaoTitulo;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPcAntecipacaoPag() {
        return pcAntecipacaoPag;
    }

    public void setPcAntecipacaoPag(com.touchcomp.basementor.model.vo.PlanoConta pcAntecipacaoPag) {
        this.pcAntecipacaoPag = pcAntecipacaoPag;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPcAntecipacaoRec() {
        return pcAntecipacaoRec;
    }

    public void setPcAntecipacaoRec(com.touchcomp.basementor.model.vo.PlanoConta pcAntecipacaoRec) {
        this.pcAntecipacaoRec = pcAntecipacaoRec;
    }

    public PlanoContaGerencial getPlanoGNRE() {
        return planoGNRE;
    }

    public void setPlanoGNRE(PlanoContaGerencial planoGNRE) {
        this.planoGNRE = planoGNRE;
    }

    public com.touchcomp.basementor.model.vo.PlanoContaGerencial getPlanoGerencialTituloAntecipado() {
        return planoGerencialTituloAntecipado;
    }

    public void setPlanoGerencialTituloAntecipado(com.touchcomp.basementor.model.vo.PlanoContaGerencial planoGerencialTituloAntecipado) {
        this.planoGerencialTituloAntecipado = planoGerencialTituloAntecipado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false, so an unsaved instance equals only itself, through the identity
        // check above.
        if (!(obj instanceof EmpresaFinanceiro) || identificador == null) {
            return false;
        }
        // Reads the other id through its getter, so a lazy proxy subclass whose own fields are
        // unset still reports its id.
        return identificador.equals(((EmpresaFinanceiro) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes once persist assigns one. An
        // instance added to a HashSet before saving is not found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
