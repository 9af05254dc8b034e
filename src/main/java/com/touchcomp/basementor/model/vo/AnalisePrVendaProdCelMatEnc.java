/*
 * Maps one material line under an AnalisePrVendaProdCelEnc. The line holds a GradeCor reference
 * beside three grade text columns, dimensions, weights, volume, two quantities, unit and total
 * amounts, two Short codes, a note and a list of AnalisePrVendaProdCelMatEncCaract rows. All
 * numbers are nullable Doubles stored as given; none is derived from another here. The class owns
 * the foreign key to its parent cell entry and is the inverse side for its own children, so each
 * link is set through the child-side field.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ANA_PR_VEN_PROD_CEL_MAT_ENC")
public class AnalisePrVendaProdCelMatEnc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANA_PR_VEN_PROD_CEL_MAT_ENC")
    @SequenceGenerator(name = "GEN_ANA_PR_VEN_PROD_CEL_MAT_ENC", sequenceName = "GEN_ANA_PR_VEN_PROD_CEL_MAT_ENC", allocationSize = 1)
    @Column(name = "ID_ANA_PR_VEN_PROD_CEL_MAT_ENC")
    private Long identificador;

    /**
     * Dimensions, weights and volume are independent columns; nothing here multiplies altura,
     * largura and comprimento into volume, so each holds only what was set.
     */
    private Double altura;

    /**
     * Inverse side: each AnalisePrVendaProdCelMatEncCaract is linked only through its own
     * analisePrVendaProdCelMatEnc field. Cascade ALL saves and deletes the children with this row,
     * and orphanRemoval deletes any that are taken out of the list.
     */
    @OneToMany(mappedBy = "analisePrVendaProdCelMatEnc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AnalisePrVendaProdCelMatEncCaract> caracteristicas = new ArrayList<>();

    /**
     * Text columns are capped in the schema at 100 characters here and for unidMedidaGrade, and at
     * 250 for descricaoGrade.
     */
    @Column(length = 100)
    private String codAuxiliarGrade;

    private Double comprimento;

    @Column(length = 250)
    private String descricaoGrade;

    /**
     * Lazy link to the GradeCor; the grade text fields beside it are separate columns that nothing
     * here fills from it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    private Double largura;

    private Double pesoBruto;

    private Double pesoLiquido;

    private Short producaoPropria;

    private Double quantidade;

    private Double quantidadeRef;

    @Column(length = 100)
    private String unidMedidaGrade;

    private Double valor;

    private Double valorUnitario;

    private Double volume;

    /**
     * Owning side for the parent cell entry, using the same column name as
     * AnalisePrVendaProdCelFunEnc, ID_ANA_PR_VEND_PROD_CEL_PCP_ENC, but in this entity's own
     * table; the parent's itemMatCelulas list reflects this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ANA_PR_VEND_PROD_CEL_PCP_ENC")
    private AnalisePrVendaProdCelEnc analisePrVendaProdCelPCPEnc;

    /**
     * Stored as a large object, so the note has no length cap like the grade text columns.
     */
    @Lob
    private String observacao;

    private Short tipoGradeInf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    /**
     * Returns the live child list; items added here still need their own back-reference set to be
     * linked on save.
     */
    public List<AnalisePrVendaProdCelMatEncCaract> getCaracteristicas() {
        return caracteristicas;
    }

    public void setCaracteristicas(List<AnalisePrVendaProdCelMatEncCaract> caracteristicas) {
        this.caracteristicas = caracteristicas;
    }

    public String getCodAuxiliarGrade() {
        return codAuxiliarGrade;
    }

    public void setCodAuxiliarGrade(String codAuxiliarGrade) {
        this.codAuxiliarGrade = codAuxiliarGrade;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public String getDescricaoGrade() {
        return descricaoGrade;
    }

    public void setDescricaoGrade(String descricaoGrade) {
        this.descricaoGrade = descricaoGrade;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public Short getProducaoPropria() {
        return producaoPropria;
    }

    public void setProducaoPropria(Short producaoPropria) {
        this.producaoPropria = producaoPropria;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeRef() {
        return quantidadeRef;
    }

    public void setQuantidadeRef(Double quantidadeRef) {
        this.quantidadeRef = quantidadeRef;
    }

    public String getUnidMedidaGrade() {
        return unidMedidaGrade;
    }

    public void setUnidMedidaGrade(String unidMedidaGrade) {
        this.unidMedidaGrade = unidMedidaGrade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public AnalisePrVendaProdCelEnc getAnalisePrVendaProdCelPCPEnc() {
        return analisePrVendaProdCelPCPEnc;
    }

    public void setAnalisePrVendaProdCelPCPEnc(AnalisePrVendaProdCelEnc analisePrVendaProdCelPCPEnc) {
        this.analisePrVendaProdCelPCPEnc = analisePrVendaProdCelPCPEnc;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getTipoGradeInf() {
        return tipoGradeInf;
    }

    public void setTipoGradeInf(Short tipoGradeInf) {
        this.tipoGradeInf = tipoGradeInf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Example: two new lines built with identical values both have a null id, so a.equals(b)
        // is false while a.equals(a) is true; the same line loaded with id 5 in two sessions gives
        // two equal objects.
        if (!(obj instanceof AnalisePrVendaProdCelMatEnc) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnalisePrVendaProdCelMatEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until the sequence assigns an id, then the Long's own hash, so the value changes at
        // the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, or "null" for a line not yet saved.
        return String.valueOf(identificador);
    }
}
