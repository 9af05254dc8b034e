/*
 * Maps the SPED_PIS_COFINS header to a company, three dates and six child lists, all of which
 * cascade saves and deletes and remove orphans. The lists use two kinds of ownership.
 * controleCreditoCofins is the inverse side of a bidirectional link, so each child's spedPisCofins
 * reference must be set for its foreign key to be stored. The other five are unidirectional with
 * @JoinColumn ID_SPED_PIS_COFINS, so adding a child to the list is enough. Equality, hashing and
 * toString rest on identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "SPED_PIS_COFINS")
public class SpedPisCofins implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert draw the next GEN_SPED_PIS_COFINS value directly, with no
     * block of ids reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPED_PIS_COFINS")
    @SequenceGenerator(name = "GEN_SPED_PIS_COFINS", sequenceName = "GEN_SPED_PIS_COFINS", allocationSize = 1)
    @Column(name = "ID_SPED_PIS_COFINS")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only to itself or to another header with the same non-null id, so an unsaved header
     * matches nothing but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedPisCofins) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedPisCofins) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while the id is null and, for example, 7 for id 7. The hash
     * therefore changes once the header is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Lazy: the company is loaded on first access while the header is managed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Stored as DATE, so only the day is kept. The same applies to both period dates.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_CADASTRO")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_INICIAL")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_FINAL")
    private Date dataFinal;

    /**
     * Inverse side: besides adding a child here, set the child's spedPisCofins to this header.
     * Otherwise the cascade inserts the child without its foreign key.
     */
    @OneToMany(mappedBy = "spedPisCofins", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SpedPisCofinsControleCreditoCofins> controleCreditoCofins = new ArrayList<>();

    /**
     * Unidirectional: this header writes ID_SPED_PIS_COFINS into the child table, and removing a
     * child from the list deletes its row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_SPED_PIS_COFINS")
    private List<OperacoesRegimeCaixaSpedPisCofins> operacoesRegimeCaixa = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_SPED_PIS_COFINS")
    private List<ReceitaRegimeCaixaSpedPisCofins> receitasRegimeCaixa = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_SPED_PIS_COFINS")
    private List<AjusteContribuicaoPrevidenciaPisCofins> ajustesContribuicaoPrevidencia = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_SPED_PIS_COFINS")
    private List<SpedPisCofinsIncMonofasico> incidenciasMonofasicas = new ArrayList<>();

    /**
     * scps follows the same unidirectional rule. Each of these five lists starts empty, so a new
     * header can be filled without creating the lists first.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_SPED_PIS_COFINS")
    private List<SpedPisCofinsSCP> scps = new ArrayList<>();

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<SpedPisCofinsControleCreditoCofins> getControleCreditoCofins() {
        return controleCreditoCofins;
    }

    public void setControleCreditoCofins(List<SpedPisCofinsControleCreditoCofins> controleCreditoCofins) {
        this.controleCreditoCofins = controleCreditoCofins;
    }

    public List<OperacoesRegimeCaixaSpedPisCofins> getOperacoesRegimeCaixa() {
        return operacoesRegimeCaixa;
    }

    public void setOperacoesRegimeCaixa(List<OperacoesRegimeCaixaSpedPisCofins> operacoesRegimeCaixa) {
        this.operacoesRegimeCaixa = operacoesRegimeCaixa;
    }

    public List<ReceitaRegimeCaixaSpedPisCofins> getReceitasRegimeCaixa() {
        return receitasRegimeCaixa;
    }

    public void setReceitasRegimeCaixa(List<ReceitaRegimeCaixaSpedPisCofins> receitasRegimeCaixa) {
        this.receitasRegimeCaixa = receitasRegimeCaixa;
    }

    public List<AjusteContribuicaoPrevidenciaPisCofins> getAjustesContribuicaoPrevidencia() {
        return ajustesContribuicaoPrevidencia;
    }

    public void setAjustesContribuicaoPrevidencia(List<AjusteContribuicaoPrevidenciaPisCofins> ajustesContribuicaoPrevidencia) {
        this.ajustesContribuicaoPrevidencia = ajustesContribuicaoPrevidencia;
    }

    public List<SpedPisCofinsIncMonofasico> getIncidenciasMonofasicas() {
        return incidenciasMonofasicas;
    }

    public void setIncidenciasMonofasicas(List<SpedPisCofinsIncMonofasico> incidenciasMonofasicas) {
        this.incidenciasMonofasicas = incidenciasMonofasicas;
    }

    public List<SpedPisCofinsSCP> getScps() {
        return scps;
    }

    public void setScps(List<SpedPisCofinsSCP> scps) {
        this.scps = scps;
    }
}
