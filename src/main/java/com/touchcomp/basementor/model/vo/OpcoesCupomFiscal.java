/*
 * Holds sale options in OPCOES_CUPOM_FISCAL: separate value accounts for cheque and cash sales, a
 * default price table and convenio text, Integer and Short settings, and the company they belong
 * to. All references are lazy many-to-one foreign keys. The company mapping is declared after the
 * Object overrides but maps like any other field, since field order has no effect on JPA mapping.
 * Identity comes from the sequence id only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "OPCOES_CUPOM_FISCAL")
public class OpcoesCupomFiscal implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence value is drawn per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_CUPOM_FISCAL")
    @SequenceGenerator(name = "GEN_OPCOES_CUPOM_FISCAL", sequenceName = "GEN_OPCOES_CUPOM_FISCAL", allocationSize = 1)
    @Column(name = "ID_OPCOES_CUPOM_FISCAL")
    private Long identificador;

    /**
     * Cheque and cash sales point at two separate ContaValores columns. They may reference the
     * same account or be null, since nothing here checks either.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR_VENDA_CHEQUE")
    private ContaValores contaValorVendaCheque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR_VENDA_DINHEIRO")
    private ContaValores contaValorVendaDinheiro;

    /**
     * convenioPadrao is free text up to 100 characters, not a foreign key, so no referential check
     * applies to it.
     */
    @Column(length = 100)
    private String convenioPadrao;

    /**
     * The explicit column name differs from the field name, so renaming the field leaves the
     * column as is. It is an Integer with no range enforced here.
     */
    @Column(name = "GERAR_MOV_BANCA_SANGRIA_SUPRI")
    private Integer gerarMovBancarioSangriaSuprimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PADRAO")
    private TabelaPrecoCupomFiscal tabelaPadrao;

    /**
     * Integer setting with no range enforced in this class; any value, or null, is stored as
     * given, as with visTabPrecoCPOutrasEmp.
     */
    private Integer tipoComissao;

    private Short visTabPrecoCPOutrasEmp;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ContaValores getContaValorVendaCheque() {
        return contaValorVendaCheque;
    }

    public void setContaValorVendaCheque(ContaValores contaValorVendaCheque) {
        this.contaValorVendaCheque = contaValorVendaCheque;
    }

    public ContaValores getContaValorVendaDinheiro() {
        return contaValorVendaDinheiro;
    }

    public void setContaValorVendaDinheiro(ContaValores contaValorVendaDinheiro) {
        this.contaValorVendaDinheiro = contaValorVendaDinheiro;
    }

    public String getConvenioPadrao() {
        return convenioPadrao;
    }

    public void setConvenioPadrao(String convenioPadrao) {
        this.convenioPadrao = convenioPadrao;
    }

    public Integer getGerarMovBancarioSangriaSuprimento() {
        return gerarMovBancarioSangriaSuprimento;
    }

    public void setGerarMovBancarioSangriaSuprimento(Integer gerarMovBancarioSangriaSuprimento) {
        this.gerarMovBancarioSangriaSuprimento = gerarMovBancarioSangriaSuprimento;
    }

    public TabelaPrecoCupomFiscal getTabelaPadrao() {
        return tabelaPadrao;
    }

    public void setTabelaPadrao(TabelaPrecoCupomFiscal tabelaPadrao) {
        this.tabelaPadrao = tabelaPadrao;
    }

    public Integer getTipoComissao() {
        return tipoComissao;
    }

    public void setTipoComissao(Integer tipoComissao) {
        this.tipoComissao = tipoComissao;
    }

    public Short getVisTabPrecoCPOutrasEmp() {
        return visTabPrecoCPOutrasEmp;
    }

    public void setVisTabPrecoCPOutrasEmp(Short visTabPrecoCPOutrasEmp) {
        this.visTabPrecoCPOutrasEmp = visTabPrecoCPOutrasEmp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // As in the other option entities here, an unsaved instance equals only itself, and
        // instanceof accepts subclasses.
        if (!(obj instanceof OpcoesCupomFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesCupomFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the string "null" before the row is saved.
        return String.valueOf(identificador);
    }

    /**
     * The company these options are of; the program reads the logged company's ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
