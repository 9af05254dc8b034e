/*
 * Maps one row of APURACAO_LOCACAO_CONTRATO: the per-contract line of an ApuracaoLocacao, with
 * four amounts and links to a ContratoLocacao, a GrupoApuracaoLocacao, a NotaContratoLocacao and
 * an Rps. It owns three child lists mapped by the children's apuracaoLocacaoContrato field. It
 * also owns a fourth list of Titulo rows, joined through a column in the Titulo table. All four
 * lists cascade with orphan removal, so saving or deleting this row saves or deletes them too.
 * Identity uses the sequence-generated id only.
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
@Table(name = "APURACAO_LOCACAO_CONTRATO")
public class ApuracaoLocacaoContrato implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_LOCACAO_CONTRATO")
    @SequenceGenerator(name = "GEN_APURACAO_LOCACAO_CONTRATO", sequenceName = "GEN_APURACAO_LOCACAO_CONTRATO", allocationSize = 1)
    @Column(name = "ID_APURACAO_LOCACAO_CONTRATO")
    private Long identificador;

    /**
     * Owning side of the parent link: this column is what places the row in ApuracaoLocacao's
     * apuracaoLocacaoContrato list after a reload.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_LOCACAO")
    private ApuracaoLocacao apuracaoLocacao;

    /**
     * Children must point back to this row through their own apuracaoLocacaoContrato field; the
     * list side alone does not write the foreign key.
     */
    @OneToMany(mappedBy = "apuracaoLocacaoContrato", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoLocacaoContratoBem> apuracaoLocacaoContratoBem = new ArrayList<>();

    @OneToMany(mappedBy = "apuracaoLocacaoContrato", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoLocacaoContratoFuncao> apuracaoLocacaoContratoFuncao = new ArrayList<>();

    /**
     * Mapped by the apuracaoLocacaoContrato field of ApuracaoLocacaoContratoArmazem. Those rows in
     * turn own their note lists, so the cascade reaches two levels down from here.
     */
    @OneToMany(mappedBy = "apuracaoLocacaoContrato", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoLocacaoContratoArmazem> apuracaoLocacaoControleArmazem = new ArrayList<>();

    /**
     * These lazy many-to-one links have no cascade, so each referenced contract, group, note or
     * Rps must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRATO_LOCACAO")
    private ContratoLocacao contratoLocacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_APURACAO")
    private GrupoApuracaoLocacao grupoApuracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_CONTRATO_LOCACAO")
    private NotaContratoLocacao notaContratoLocacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS")
    private Rps rps;

    /**
     * There is no mappedBy here, so this side owns the ID_APURACAO_LOCACAO_CONTRATO column in the
     * Titulo table. The provider writes or clears that column as Titulos are added to or removed
     * from this list, and orphan removal deletes a removed Titulo outright.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_APURACAO_LOCACAO_CONTRATO")
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * The column is declared with length 100, so longer strings exceed the column size the schema
     * expects.
     */
    @Column(length = 100)
    private String vOClass;

    /**
     * The amounts start null, and nothing here derives valorTotalLiquido from the others; callers
     * set each one.
     */
    private Double valorDesconto;

    private Double valorTotal;

    private Double valorTotalEventosManuais;

    private Double valorTotalLiquido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoLocacao getApuracaoLocacao() {
        return apuracaoLocacao;
    }

    public void setApuracaoLocacao(ApuracaoLocacao apuracaoLocacao) {
        this.apuracaoLocacao = apuracaoLocacao;
    }

    public List<ApuracaoLocacaoContratoBem> getApuracaoLocacaoContratoBem() {
        return apuracaoLocacaoContratoBem;
    }

    public void setApuracaoLocacaoContratoBem(List<ApuracaoLocacaoContratoBem> apuracaoLocacaoContratoBem) {
        this.apuracaoLocacaoContratoBem = apuracaoLocacaoContratoBem;
    }

    public List<ApuracaoLocacaoContratoFuncao> getApuracaoLocacaoContratoFuncao() {
        return apuracaoLocacaoContratoFuncao;
    }

    public void setApuracaoLocacaoContratoFuncao(List<ApuracaoLocacaoContratoFuncao> apuracaoLocacaoContratoFuncao) {
        this.apuracaoLocacaoContratoFuncao = apuracaoLocacaoContratoFuncao;
    }

    public List<ApuracaoLocacaoContratoArmazem> getApuracaoLocacaoControleArmazem() {
        return apuracaoLocacaoControleArmazem;
    }

    public void setApuracaoLocacaoControleArmazem(List<ApuracaoLocacaoContratoArmazem> apuracaoLocacaoControleArmazem) {
        this.apuracaoLocacaoControleArmazem = apuracaoLocacaoControleArmazem;
    }

    public ContratoLocacao getContratoLocacao() {
        return contratoLocacao;
    }

    public void setContratoLocacao(ContratoLocacao contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
    }

    public GrupoApuracaoLocacao getGrupoApuracao() {
        return grupoApuracao;
    }

    public void setGrupoApuracao(GrupoApuracaoLocacao grupoApuracao) {
        this.grupoApuracao = grupoApuracao;
    }

    public NotaContratoLocacao getNotaContratoLocacao() {
        return notaContratoLocacao;
    }

    public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
        this.notaContratoLocacao = notaContratoLocacao;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalEventosManuais() {
        return valorTotalEventosManuais;
    }

    public void setValorTotalEventosManuais(Double valorTotalEventosManuais) {
        this.valorTotalEventosManuais = valorTotalEventosManuais;
    }

    public Double getValorTotalLiquido() {
        return valorTotalLiquido;
    }

    public void setValorTotalLiquido(Double valorTotalLiquido) {
        this.valorTotalLiquido = valorTotalLiquido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows equal only themselves.
        if (!(obj instanceof ApuracaoLocacaoContrato) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoLocacaoContrato) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash changes from 0 once the id is assigned, so add rows to hash-based collections
        // only after persisting them.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows just the id.
        return String.valueOf(identificador);
    }
}
