/*
 * Defines the column layouts of five dBase (DBF) tables for clients, products, payment forms,
 * representatives and installment terms. Each layout has a set of int constants giving the
 * position of every column, plus a static method that builds a DBFField array with each column's
 * name, type and width in those slots. The methods share no state, need no call order and build
 * new field objects on every call. The same constants can place values in a row array that lines
 * up with a returned field array.
 */
package mentor.utilities.geradordbf;

import com.linuxense.javadbf.DBFField;

/**
 * Stateless holder of constants and static factory methods; nothing here keeps an instance or any
 * mutable data.
 */
public class GeradorDbfUtilities {

    /*
     * Constantes das Colunas do arquivo de clientes
     *
     */
    public static final int CCODN = 0;
    public static final int CNOME = 1;
    public static final int CFANT = 2;
    public static final int CEND = 3;
    public static final int CNUMERO = 4;
    public static final int CCOMPL = 5;
    public static final int CBAIR = 6;
    public static final int CCID = 7;
    public static final int CUF = 8;
    public static final int CCEP = 9;
    public static final int CUSAENDCOBR = 10;
    public static final int CENDCOBR = 11;
    public static final int CNUMCOBR = 12;
    public static final int CCOMPCOBR = 13;
    public static final int CBAIRCOBR = 14;
    public static final int CCIDACOBR = 15;
    public static final int CUFCOBR = 16;    
    public static final int CCEPCOBR = 17;
    public static final int CEMAIL = 18;
    public static final int CFONE = 19;
    public static final int CFAX = 20;
    public static final int CCELULAR = 21;
    public static final int CPESSOA = 22;
    public static final int CCADASTRO = 23;
    public static final int CAUT1 = 24;
    public static final int CAUT2 = 25;
    public static final int CREF1 = 26;
    public static final int CREF2 = 27;
    public static final int CREF3 = 28;
    public static final int CQUAREF1 = 29;
    public static final int CQUAREF2 = 30;
    public static final int CQUAREF3 = 31;
    public static final int CCPF = 32;
    public static final int CDOC = 33;
    public static final int CDATEXPDOC = 34;
    public static final int CORGEXPDOC = 35;
    public static final int CNATURAL = 36;
    public static final int CNASC = 37;
    public static final int CNOMEPAI = 38;
    public static final int CNOMEMAE = 39;
    public static final int CLOC_TRAB = 40;
    public static final int CENDTRAB = 41;
    public static final int CNUMTRAB = 42;
    public static final int CBAITRAB = 43;
    public static final int CCIDTRAB = 44;
    public static final int CUFTRAB = 45;
    public static final int CTELTRAB = 46;
    public static final int CCARGOTRAB = 47;
    public static final int CDATAADMIS = 48;
    public static final int CSALARIO = 49;
    public static final int CNOM_CONJ = 50;
    public static final int CCPF_CONJ = 51;
    public static final int CDOC_CONJ = 52;
    public static final int CDATEXDOCCJ = 53;
    public static final int CORGEXDOCCJ = 54;
    public static final int CNASC_CONJ = 55;
    public static final int CNAT_CONJ = 56;
    public static final int CATIVID = 57;
    public static final int CREPRES = 58;
    public static final int CCGC = 59;
    public static final int CINSC = 60;
    public static final int CVLRLIMCRE = 61;
    public static final int CVLRDEBIT = 62;
    public static final int CMOSTRAOBS = 63;
    public static final int CSIT = 64;
    public static final int CBLOQ = 65;
    public static final int CDATULTCOM = 66;
    public static final int CDATULTCUP = 67;
    public static final int CNUMULTNOTA = 68;
    public static final int CNUMULTCUP = 69;
    public static final int COBS = 70;
    
    /*
     * Constantes das Colunas do arquivo de produtos
     *
     */    
    public static final int PEMP = 0;
    public static final int PCOD = 1;
    public static final int PESP = 2;
    public static final int PMODELO = 3;
    public static final int PUNID = 4;
    public static final int PSIT = 5;
    public static final int PTIPO = 6;
    public static final int PTIPO_ENT = 7;
    public static final int PVENDE_FRAC = 8;
    public static final int PUSAGRADE = 9;
    public static final int PGRUPO = 10;
    public static final int PFORN = 11;
    public static final int PVLRANT = 12;
    public static final int PVLRSAI = 13;
    public static final int PVLRENT = 14;
    public static final int PVLREST = 15;
    public static final int PVLRMIN = 16;
    public static final int PDATA_ESTOQ = 17;
    public static final int PPRECCOMPRA = 18;
    public static final int PPREC = 19;
    public static final int PPREV = 20;
    public static final int PPREM = 21;
    public static final int PALIQ = 22;
    public static final int PULTNOTAENT = 23;
    /**
     * ULTSERIENT keeps its name as is, without the P prefix of the other product constants. It is
     * still slot 24 of the product array.
     */
    public static final int ULTSERIENT = 24;
    public static final int PDTULTNOTAE = 25;
    public static final int PULTNOTASAI = 26;
    public static final int PDTULTNOTAS = 27;
    public static final int PULTCUPOM = 28;
    public static final int PDTULTCUPOM = 29;
    public static final int PTRIB = 30;
    /**
     * CSOSN shares the C initial of the client constants but is a product position (31). Only
     * exportarProduto uses it, and there it holds the "CSOSN" column.
     */
    public static final int CSOSN = 31;
    public static final int PCLASFISCAL = 32;
    /**
     * PERMVA fills the column written as "PER_MVA". PERCREDPER, PESO_LIQ and PESO_BRUTO have no P
     * prefix but fill slots 34 to 36 of the product array.
     */
    public static final int PERMVA = 33;
    public static final int PERCREDPER = 34;
    public static final int PESO_LIQ = 35;
    public static final int PESO_BRUTO = 36;
    
    /*
     * Constantes das Colunas do arquivo de formas de pagamento
     *
     */    
    public static final int FCOD = 0;
    public static final int FNOME = 1;
    public static final int FAVISTA = 2;    
    
    /*
     * Constantes das Colunas do arquivo de representantes
     *
     */    
    public static final int RCOD = 0;
    public static final int RNOME = 1;
    public static final int RSIT = 2;
    public static final int RCOM_AVIS = 3;
    public static final int RCOM_APRA = 4;

    /*
     * Constantes das Colunas do arquivo de prazos
     *
     */    
    public static final int PACOD = 0;
    public static final int PAPARC = 1;
    public static final int PAPRAZO = 2;
    
    /**
     * Builds the client header by creating one DBFField per column, setting its name, type and
     * width, and storing it at its C constant. All 71 slots are assigned, so the returned array
     * holds no nulls.
     */
    public static DBFField[] exportarCliente() {

        // The size 71 must equal the largest client constant plus one (COBS = 70). Each store
        // below indexes by constant, not by statement order, so reordering these blocks does not
        // reorder the columns.
        DBFField[] fieldsCliente = new DBFField[71];

        // Character (C) columns get a fixed width in bytes. Every record reserves that width for
        // the column whatever the actual value's length, so CODN takes 6 bytes in every row.
        DBFField codn = new DBFField();
        codn.setName("CODN");
        codn.setDataType(DBFField.FIELD_TYPE_C);
        codn.setFieldLength(6);
        fieldsCliente[CCODN] = codn;        

        DBFField nome = new DBFField();
        nome.setName("NOME");
        nome.setDataType(DBFField.FIELD_TYPE_C);
        nome.setFieldLength(40);  
        fieldsCliente[CNOME] = nome;

        DBFField fant = new DBFField();
        fant.setName("FANT");
        fant.setDataType(DBFField.FIELD_TYPE_C);
        fant.setFieldLength(35);        
        fieldsCliente[CFANT] = fant;        
        
        DBFField end = new DBFField();
        end.setName("END");
        end.setDataType(DBFField.FIELD_TYPE_C);
        end.setFieldLength(40);        
        fieldsCliente[CEND] = end;

        DBFField numero = new DBFField();
        numero.setName("NUMERO");
        numero.setDataType(DBFField.FIELD_TYPE_C);
        numero.setFieldLength(6);
        fieldsCliente[CNUMERO] = numero;
        
        DBFField compl = new DBFField();
        compl.setName("COMPL");
        compl.setDataType(DBFField.FIELD_TYPE_C);
        compl.setFieldLength(20);
        fieldsCliente[CCOMPL] = compl;

        DBFField bair = new DBFField();
        bair.setName("BAIR");
        bair.setDataType(DBFField.FIELD_TYPE_C);
        bair.setFieldLength(25); 
        fieldsCliente[CBAIR] = bair;
        
        DBFField cid = new DBFField();
        cid.setName("CID");
        cid.setDataType(DBFField.FIELD_TYPE_C);
        cid.setFieldLength(30); 
        fieldsCliente[CCID] = cid;
        
        DBFField uf = new DBFField();
        uf.setName("UF");
        uf.setDataType(DBFField.FIELD_TYPE_C);
        uf.setFieldLength(2); 
        fieldsCliente[CUF] = uf;

        DBFField cep = new DBFField();
        cep.setName("CEP");
        cep.setDataType(DBFField.FIELD_TYPE_C);
        cep.setFieldLength(8); 
        fieldsCliente[CCEP] = cep;

        // The dBase header holds field names of at most ten characters. "USAENDCOBR" uses all ten,
        // so any longer name for a new column has to be shortened to fit.
        DBFField usaendcobr = new DBFField();
        usaendcobr.setName("USAENDCOBR");
        usaendcobr.setDataType(DBFField.FIELD_TYPE_C);
        usaendcobr.setFieldLength(3); 
        fieldsCliente[CUSAENDCOBR] = usaendcobr;        

        // The billing address group mirrors the main address group, but widths are set separately
        // per column. For example, CEP is 8 and CEPCOBR is 9, so changing one group does not
        // change the other.
        DBFField endcobr = new DBFField();
        endcobr.setName("ENDCOBR");
        endcobr.setDataType(DBFField.FIELD_TYPE_C);
        endcobr.setFieldLength(40);
        fieldsCliente[CENDCOBR] = endcobr;

        DBFField numcobr = new DBFField();
        numcobr.setName("NUMCOBR");
        numcobr.setDataType(DBFField.FIELD_TYPE_C);
        numcobr.setFieldLength(6);
        fieldsCliente[CNUMCOBR] = numcobr;
        
        DBFField compcobr = new DBFField();
        compcobr.setName("COMPCOBR");
        compcobr.setDataType(DBFField.FIELD_TYPE_C);
        compcobr.setFieldLength(20);
        fieldsCliente[CCOMPCOBR] = compcobr;

        DBFField baircobr = new DBFField();
        baircobr.setName("BAIRCOBR");
        baircobr.setDataType(DBFField.FIELD_TYPE_C);
        baircobr.setFieldLength(25); 
        fieldsCliente[CBAIRCOBR] = baircobr;

        DBFField cidacobr = new DBFField();
        cidacobr.setName("CIDACOBR");
        cidacobr.setDataType(DBFField.FIELD_TYPE_C);
        cidacobr.setFieldLength(30); 
        fieldsCliente[CCIDACOBR] = cidacobr;

        DBFField ufcobr = new DBFField();
        ufcobr.setName("UFCOBR");
        ufcobr.setDataType(DBFField.FIELD_TYPE_C);
        ufcobr.setFieldLength(2);
        fieldsCliente[CUFCOBR] = ufcobr;

        DBFField cepcobr = new DBFField();
        cepcobr.setName("CEPCOBR");
        cepcobr.setDataType(DBFField.FIELD_TYPE_C);
        cepcobr.setFieldLength(9); 
        fieldsCliente[CCEPCOBR] = cepcobr;
        
        DBFField email = new DBFField();
        email.setName("EMAIL");
        email.setDataType(DBFField.FIELD_TYPE_C);
        email.setFieldLength(80); 
        fieldsCliente[CEMAIL] = email;

        DBFField fone = new DBFField();
        fone.setName("FONE");
        fone.setDataType(DBFField.FIELD_TYPE_C);
        fone.setFieldLength(13); 
        fieldsCliente[CFONE] = fone;

        DBFField fax = new DBFField();
        fax.setName("FAX");
        fax.setDataType(DBFField.FIELD_TYPE_C);
        fax.setFieldLength(13); 
        fieldsCliente[CFAX] = fax;

        DBFField celular = new DBFField();
        celular.setName("CELULAR");
        celular.setDataType(DBFField.FIELD_TYPE_C);
        celular.setFieldLength(13); 
        fieldsCliente[CCELULAR] = celular;

        DBFField pessoa = new DBFField();
        pessoa.setName("PESSOA");
        pessoa.setDataType(DBFField.FIELD_TYPE_C);
        pessoa.setFieldLength(8); 
        fieldsCliente[CPESSOA] = pessoa;

        // Date (D) columns get no setFieldLength call, because the dBase D type stores dates in a
        // fixed eight-character form. The same holds for every other date column in this class.
        DBFField cadastro = new DBFField();
        cadastro.setName("CADASTRO");
        cadastro.setDataType(DBFField.FIELD_TYPE_D);
        fieldsCliente[CCADASTRO] = cadastro;

        DBFField aut1 = new DBFField();
        aut1.setName("AUT1");
        aut1.setDataType(DBFField.FIELD_TYPE_C);
        aut1.setFieldLength(40); 
        fieldsCliente[CAUT1] = aut1;

        DBFField aut2 = new DBFField();
        aut2.setName("AUT2");
        aut2.setDataType(DBFField.FIELD_TYPE_C);
        aut2.setFieldLength(40); 
        fieldsCliente[CAUT2] = aut2;

        DBFField ref1 = new DBFField();
        ref1.setName("REF1");
        ref1.setDataType(DBFField.FIELD_TYPE_C);
        ref1.setFieldLength(30); 
        fieldsCliente[CREF1] = ref1;

        DBFField ref2 = new DBFField();
        ref2.setName("REF2");
        ref2.setDataType(DBFField.FIELD_TYPE_C);
        ref2.setFieldLength(30); 
        fieldsCliente[CREF2] = ref2;

        DBFField ref3 = new DBFField();
        ref3.setName("REF3");
        ref3.setDataType(DBFField.FIELD_TYPE_C);
        ref3.setFieldLength(30); 
        fieldsCliente[CREF3] = ref3;

        DBFField quaref1 = new DBFField();
        quaref1.setName("QUAREF1");
        quaref1.setDataType(DBFField.FIELD_TYPE_C);
        quaref1.setFieldLength(7); 
        fieldsCliente[CQUAREF1] = quaref1;        

        DBFField quaref2 = new DBFField();
        quaref2.setName("QUAREF2");
        quaref2.setDataType(DBFField.FIELD_TYPE_C);
        quaref2.setFieldLength(7); 
        fieldsCliente[CQUAREF2] = quaref2;

        DBFField quaref3 = new DBFField();
        quaref3.setName("QUAREF3");
        quaref3.setDataType(DBFField.FIELD_TYPE_C);
        quaref3.setFieldLength(7); 
        fieldsCliente[CQUAREF3] = quaref3;

        DBFField cpf = new DBFField();
        cpf.setName("CPF");
        cpf.setDataType(DBFField.FIELD_TYPE_C);
        cpf.setFieldLength(11); 
        fieldsCliente[CCPF] = cpf;

        DBFField doc = new DBFField();
        doc.setName("DOC");
        doc.setDataType(DBFField.FIELD_TYPE_C);
        doc.setFieldLength(15); 
        fieldsCliente[CDOC] = doc;

        DBFField datexpdoc = new DBFField();
        datexpdoc.setName("DATEXPDOC");
        datexpdoc.setDataType(DBFField.FIELD_TYPE_D);
        fieldsCliente[CDATEXPDOC] = datexpdoc;

        DBFField orgexpdoc = new DBFField();
        orgexpdoc.setName("ORGEXPDOC");
        orgexpdoc.setDataType(DBFField.FIELD_TYPE_C);
        orgexpdoc.setFieldLength(5); 
        fieldsCliente[CORGEXPDOC] = orgexpdoc;

        DBFField natural = new DBFField();
        natural.setName("NATURAL");
        natural.setDataType(DBFField.FIELD_TYPE_C);
        natural.setFieldLength(15);
        fieldsCliente[CNATURAL] = natural;

        DBFField nasc = new DBFField();
        nasc.setName("NASC");
        nasc.setDataType(DBFField.FIELD_TYPE_D);
        fieldsCliente[CNASC] = nasc;

        DBFField nomepai = new DBFField();
        nomepai.setName("NOMEPAI");
        nomepai.setDataType(DBFField.FIELD_TYPE_C);
        nomepai.setFieldLength(35); 
        fieldsCliente[CNOMEPAI] = nomepai;

        DBFField nomemae = new DBFField();
        nomemae.setName("NOMEMAE");
        nomemae.setDataType(DBFField.FIELD_TYPE_C);
        nomemae.setFieldLength(35); 
        fieldsCliente[CNOMEMAE] = nomemae;

        DBFField loc_trab = new DBFField();
        loc_trab.setName("LOC_TRAB");
        loc_trab.setDataType(DBFField.FIELD_TYPE_C);
        loc_trab.setFieldLength(40); 
        fieldsCliente[CLOC_TRAB] = loc_trab;

        DBFField endtrab = new DBFField();
        endtrab.setName("ENDTRAB");
        endtrab.setDataType(DBFField.FIELD_TYPE_C);
        endtrab.setFieldLength(40); 
        fieldsCliente[CENDTRAB] = endtrab;

        DBFField numtrab = new DBFField();
        numtrab.setName("NUMTRAB");
        numtrab.setDataType(DBFField.FIELD_TYPE_C);
        numtrab.setFieldLength(6); 
        fieldsCliente[CNUMTRAB] = numtrab;
        
        DBFField baitrab = new DBFField();
        baitrab.setName("BAITRAB");
        baitrab.setDataType(DBFField.FIELD_TYPE_C);
        baitrab.setFieldLength(25); 
        fieldsCliente[CBAITRAB] = baitrab;

        DBFField cidtrab = new DBFField();
        cidtrab.setName("CIDTRAB");
        cidtrab.setDataType(DBFField.FIELD_TYPE_C);
        cidtrab.setFieldLength(30); 
        fieldsCliente[CCIDTRAB] = cidtrab;

        DBFField uftrab = new DBFField();
        uftrab.setName("UFTRAB");
        uftrab.setDataType(DBFField.FIELD_TYPE_C);
        uftrab.setFieldLength(2); 
        fieldsCliente[CUFTRAB] = uftrab;

        DBFField teltrab = new DBFField();
        teltrab.setName("TELTRAB");
        teltrab.setDataType(DBFField.FIELD_TYPE_C);
        teltrab.setFieldLength(13); 
        fieldsCliente[CTELTRAB] = teltrab;

        DBFField cargotrab = new DBFField();
        cargotrab.setName("CARGOTRAB");
        cargotrab.setDataType(DBFField.FIELD_TYPE_C);
        cargotrab.setFieldLength(30); 
        fieldsCliente[CCARGOTRAB] = cargotrab;
        
        DBFField dataadmis = new DBFField();
        dataadmis.setName("DATAADMIS");
        dataadmis.setDataType(DBFField.FIELD_TYPE_D);
        fieldsCliente[CDATAADMIS] = dataadmis;
        
        // Numeric (N) widths count every character of the text form, including the decimal point.
        // With width 9 and 2 decimals, 9 - 1 - 2 leaves 6 digits before the point, so 999999.99
        // fits, or 5 digits once a minus sign takes a place. VLRLIMCRE and VLRDEBIT use the same
        // 9/2 shape.
        DBFField salario = new DBFField();
        salario.setName("SALARIO");
        salario.setDataType(DBFField.FIELD_TYPE_N);
        salario.setFieldLength(9); 
        salario.setDecimalCount(2); 
        fieldsCliente[CSALARIO] = salario;

        DBFField nom_conj = new DBFField();
        nom_conj.setName("NOM_CONJ");
        nom_conj.setDataType(DBFField.FIELD_TYPE_C);
        nom_conj.setFieldLength(40); 
        fieldsCliente[CNOM_CONJ] = nom_conj;

        DBFField cpf_conj = new DBFField();
        cpf_conj.setName("CPF_CONJ");
        cpf_conj.setDataType(DBFField.FIELD_TYPE_C);
        cpf_conj.setFieldLength(14); 
        fieldsCliente[CCPF_CONJ] = cpf_conj;

        DBFField doc_conj = new DBFField();
        doc_conj.setName("DOC_CONJ");
        doc_conj.setDataType(DBFField.FIELD_TYPE_C);
        doc_conj.setFieldLength(15); 
        fieldsCliente[CDOC_CONJ] = doc_conj;

        DBFField datexdoccj = new DBFField();
        datexdoccj.setName("DATEXDOCCJ");
        datexdoccj.setDataType(DBFField.FIELD_TYPE_D);
        fieldsCliente[CDATEXDOCCJ] = datexdoccj;

        DBFField orgexdoccj = new DBFField();
        orgexdoccj.setName("ORGEXDOCCJ");
        orgexdoccj.setDataType(DBFField.FIELD_TYPE_C);
        orgexdoccj.setFieldLength(5); 
        fieldsCliente[CORGEXDOCCJ] = orgexdoccj;

        DBFField nasc_conj = new DBFField();
        nasc_conj.setName("NASC_CONJ");
        nasc_conj.setDataType(DBFField.FIELD_TYPE_D);
        fieldsCliente[CNASC_CONJ] = nasc_conj;

        DBFField nat_conj = new DBFField();
        nat_conj.setName("NAT_CONJ");
        nat_conj.setDataType(DBFField.FIELD_TYPE_C);
        nat_conj.setFieldLength(15); 
        fieldsCliente[CNAT_CONJ] = nat_conj;

        DBFField ativid = new DBFField();
        ativid.setName("ATIVID");
        ativid.setDataType(DBFField.FIELD_TYPE_C);
        ativid.setFieldLength(20); 
        fieldsCliente[CATIVID] = ativid;

        // The local variable is named represe, but the column name written to the header is
        // "REPRES", which is what a DBF reader sees.
        DBFField represe = new DBFField();
        represe.setName("REPRES");
        represe.setDataType(DBFField.FIELD_TYPE_C);
        represe.setFieldLength(30); 
        fieldsCliente[CREPRES] = represe;

        DBFField cgc = new DBFField();
        cgc.setName("CGC");
        cgc.setDataType(DBFField.FIELD_TYPE_C);
        cgc.setFieldLength(19); 
        fieldsCliente[CCGC] = cgc;
        
        DBFField insc = new DBFField();
        insc.setName("INSC");
        insc.setDataType(DBFField.FIELD_TYPE_C);
        insc.setFieldLength(14); 
        fieldsCliente[CINSC] = insc;
        
        DBFField vlrlimcre = new DBFField();
        vlrlimcre.setName("VLRLIMCRE");
        vlrlimcre.setDataType(DBFField.FIELD_TYPE_N);
        vlrlimcre.setFieldLength(9); 
        vlrlimcre.setDecimalCount(2); 
        fieldsCliente[CVLRLIMCRE] = vlrlimcre;
        
        DBFField vlrdebit = new DBFField();
        vlrdebit.setName("VLRDEBIT");
        vlrdebit.setDataType(DBFField.FIELD_TYPE_N);
        vlrdebit.setFieldLength(9); 
        vlrdebit.setDecimalCount(2);         
        fieldsCliente[CVLRDEBIT] = vlrdebit;

        DBFField mostraobs = new DBFField();
        mostraobs.setName("MOSTRAOBS");
        mostraobs.setDataType(DBFField.FIELD_TYPE_C);
        mostraobs.setFieldLength(3); 
        fieldsCliente[CMOSTRAOBS] = mostraobs;
        
        DBFField sit = new DBFField();
        sit.setName("SIT");
        sit.setDataType(DBFField.FIELD_TYPE_C);
        sit.setFieldLength(10); 
        fieldsCliente[CSIT] = sit;
        
        DBFField bloq = new DBFField();
        bloq.setName("BLOQ");
        bloq.setDataType(DBFField.FIELD_TYPE_C);
        bloq.setFieldLength(3); 
        fieldsCliente[CBLOQ] = bloq;
        
        DBFField datultcom = new DBFField();
        datultcom.setName("DATULTCOM");
        datultcom.setDataType(DBFField.FIELD_TYPE_D);
        fieldsCliente[CDATULTCOM] = datultcom;
        
        DBFField datultcup = new DBFField();
        datultcup.setName("DATULTCUP");
        datultcup.setDataType(DBFField.FIELD_TYPE_D);
        fieldsCliente[CDATULTCUP] = datultcup;
        
        // Width 6 with decimal count 0 stores whole numbers only, from 0 up to 999999. The same
        // holds for NUMULTCUP below.
        DBFField numultnota = new DBFField();
        numultnota.setName("NUMULTNOTA");
        numultnota.setDataType(DBFField.FIELD_TYPE_N);
        numultnota.setFieldLength(6); 
        numultnota.setDecimalCount(0); 
        fieldsCliente[CNUMULTNOTA] = numultnota;

        DBFField numultcup = new DBFField();
        numultcup.setName("NUMULTCUP");
        numultcup.setDataType(DBFField.FIELD_TYPE_N);
        numultcup.setFieldLength(6); 
        numultcup.setDecimalCount(0); 
        fieldsCliente[CNUMULTCUP] = numultcup;
       
        // OBS is the widest client column at 120 bytes. It is the last slot, COBS = 70, so it
        // fills the array exactly.
        DBFField obs = new DBFField();
        obs.setName("OBS");
        obs.setDataType(DBFField.FIELD_TYPE_C);
        obs.setFieldLength(120); 
        fieldsCliente[COBS] = obs;        
        
        // The array is newly built on each call, so a caller may change these fields without
        // affecting later calls.
        return fieldsCliente;
    }
    
    /**
     * Builds the product header in the same way as exportarCliente, one DBFField per P-position
     * (plus ULTSERIENT, CSOSN, PERMVA, PERCREDPER, PESO_LIQ and PESO_BRUTO), filling all 37 slots.
     */
    public static DBFField[] exportarProduto() {
        
        // The size 37 is PESO_BRUTO (36) plus one. A new product column needs the next constant
        // and a larger size here.
        DBFField[] fieldsProduto = new DBFField[37];

        // EMP is numeric with width 2 and no decimal count set, so it holds codes from 0 to 99.
        DBFField emp = new DBFField();
        emp.setName("EMP");
        emp.setDataType(DBFField.FIELD_TYPE_N);
        emp.setFieldLength(2);        
        fieldsProduto[PEMP] = emp;

        DBFField cod = new DBFField();
        cod.setName("COD");
        cod.setDataType(DBFField.FIELD_TYPE_C);
        cod.setFieldLength(14);        
        fieldsProduto[PCOD] = cod;

        DBFField esp = new DBFField();
        esp.setName("ESP");
        esp.setDataType(DBFField.FIELD_TYPE_C);
        esp.setFieldLength(50);        
        fieldsProduto[PESP] = esp;
        
        DBFField modelo = new DBFField();
        modelo.setName("MODELO");
        modelo.setDataType(DBFField.FIELD_TYPE_C);
        modelo.setFieldLength(20);        
        fieldsProduto[PMODELO] = modelo;

        DBFField unid = new DBFField();
        unid.setName("UNID");
        unid.setDataType(DBFField.FIELD_TYPE_C);
        unid.setFieldLength(2);        
        fieldsProduto[PUNID] = unid;

        DBFField sit = new DBFField();
        sit.setName("SIT");
        sit.setDataType(DBFField.FIELD_TYPE_C);
        sit.setFieldLength(7);        
        fieldsProduto[PSIT] = sit;

        DBFField tipo = new DBFField();
        tipo.setName("TIPO");
        tipo.setDataType(DBFField.FIELD_TYPE_C);
        tipo.setFieldLength(20);        
        fieldsProduto[PTIPO] = tipo;

        DBFField tipo_ent = new DBFField();
        tipo_ent.setName("TIPO_ENT");
        tipo_ent.setDataType(DBFField.FIELD_TYPE_C);
        tipo_ent.setFieldLength(10);        
        fieldsProduto[PTIPO_ENT] = tipo_ent;

        DBFField vende_frac = new DBFField();
        vende_frac.setName("VENDE_FRAC");
        vende_frac.setDataType(DBFField.FIELD_TYPE_C);
        vende_frac.setFieldLength(3);        
        fieldsProduto[PVENDE_FRAC] = vende_frac;

        DBFField usagrade = new DBFField();
        usagrade.setName("USAGRADE");
        usagrade.setDataType(DBFField.FIELD_TYPE_C);
        usagrade.setFieldLength(3);        
        fieldsProduto[PUSAGRADE] = usagrade;

        // GRUPO (width 6) and FORN (width 8) are numeric codes with no decimal count set, so they
        // take up to 6 and 8 digits.
        DBFField grupo = new DBFField();
        grupo.setName("GRUPO");
        grupo.setDataType(DBFField.FIELD_TYPE_N);
        grupo.setFieldLength(6);        
        fieldsProduto[PGRUPO] = grupo;

        DBFField forn = new DBFField();
        forn.setName("FORN");
        forn.setDataType(DBFField.FIELD_TYPE_N);
        forn.setFieldLength(8);        
        fieldsProduto[PFORN] = forn;

        // The stock quantity columns VLRANT, VLRSAI, VLRENT and VLREST use width 11 with 3
        // decimals. That leaves 11 - 1 - 3 = 7 digits before the point, so the largest is
        // 9999999.999.
        DBFField vlrant = new DBFField();
        vlrant.setName("VLRANT");
        vlrant.setDataType(DBFField.FIELD_TYPE_N);
        vlrant.setFieldLength(11); 
        vlrant.setDecimalCount(3); 
        fieldsProduto[PVLRANT] = vlrant;

        DBFField vlrsai = new DBFField();
        vlrsai.setName("VLRSAI");
        vlrsai.setDataType(DBFField.FIELD_TYPE_N);
        vlrsai.setFieldLength(11); 
        vlrsai.setDecimalCount(3); 
        fieldsProduto[PVLRSAI] = vlrsai;
        
        DBFField vlrent = new DBFField();
        vlrent.setName("VLRENT");
        vlrent.setDataType(DBFField.FIELD_TYPE_N);
        vlrent.setFieldLength(11); 
        vlrent.setDecimalCount(3); 
        fieldsProduto[PVLRENT] = vlrent;
        
        DBFField vlrest = new DBFField();
        vlrest.setName("VLREST");
        vlrest.setDataType(DBFField.FIELD_TYPE_N);
        vlrest.setFieldLength(11); 
        vlrest.setDecimalCount(3); 
        fieldsProduto[PVLREST] = vlrest;
        
        // VLRMIN is narrower than the four columns above: width 9 with 3 decimals leaves 5 integer
        // digits, so the largest is 99999.999.
        DBFField vlrmin = new DBFField();
        vlrmin.setName("VLRMIN");
        vlrmin.setDataType(DBFField.FIELD_TYPE_N);
        vlrmin.setFieldLength(9); 
        vlrmin.setDecimalCount(3); 
        fieldsProduto[PVLRMIN] = vlrmin;
        
        DBFField data_estoq = new DBFField();
        data_estoq.setName("DATA_ESTOQ");
        data_estoq.setDataType(DBFField.FIELD_TYPE_D);
        fieldsProduto[PDATA_ESTOQ] = data_estoq;
        
        // The four price columns share width 9 with 2 decimals, so the largest is 999999.99, with
        // the same layout as the client money columns.
        DBFField preccompra = new DBFField();
        preccompra.setName("PRECCOMPRA");
        preccompra.setDataType(DBFField.FIELD_TYPE_N);
        preccompra.setFieldLength(9); 
        preccompra.setDecimalCount(2); 
        fieldsProduto[PPRECCOMPRA] = preccompra;
        
        DBFField prec = new DBFField();
        prec.setName("PREC");
        prec.setDataType(DBFField.FIELD_TYPE_N);
        prec.setFieldLength(9); 
        prec.setDecimalCount(2); 
        fieldsProduto[PPREC] = prec;        

        DBFField prev = new DBFField();
        prev.setName("PREV");
        prev.setDataType(DBFField.FIELD_TYPE_N);
        prev.setFieldLength(9); 
        prev.setDecimalCount(2); 
        fieldsProduto[PPREV] = prev;        
        
        DBFField prem = new DBFField();
        prem.setName("PREM");
        prem.setDataType(DBFField.FIELD_TYPE_N);
        prem.setFieldLength(9); 
        prem.setDecimalCount(2); 
        fieldsProduto[PPREM] = prem;        
        
        // ALIQ is stored as a two-character text code, not as a number, so no decimal count
        // applies.
        DBFField aliq = new DBFField();
        aliq.setName("ALIQ");
        aliq.setDataType(DBFField.FIELD_TYPE_C);
        aliq.setFieldLength(2);        
        fieldsProduto[PALIQ] = aliq;

        // The last-document number columns ULTNOTAENT, ULTNOTASAI and ULTCUPOM are numeric with
        // width 6. Each is followed by a D column for its date.
        DBFField ultnotaent = new DBFField();
        ultnotaent.setName("ULTNOTAENT");
        ultnotaent.setDataType(DBFField.FIELD_TYPE_N);
        ultnotaent.setFieldLength(6);        
        fieldsProduto[PULTNOTAENT] = ultnotaent;

        // ULTSERIENT is text, unlike the numeric number columns around it, so it can hold letters.
        // It is stored at the ULTSERIENT position, 24.
        DBFField ultserient = new DBFField();
        ultserient.setName("ULTSERIENT");
        ultserient.setDataType(DBFField.FIELD_TYPE_C);
        ultserient.setFieldLength(6);        
        fieldsProduto[ULTSERIENT] = ultserient;

        DBFField dtultnotae = new DBFField();
        dtultnotae.setName("DTULTNOTAE");
        dtultnotae.setDataType(DBFField.FIELD_TYPE_D);
        fieldsProduto[PDTULTNOTAE] = dtultnotae;

        DBFField ultnotasai = new DBFField();
        ultnotasai.setName("ULTNOTASAI");
        ultnotasai.setDataType(DBFField.FIELD_TYPE_N);
        ultnotasai.setFieldLength(6);        
        fieldsProduto[PULTNOTASAI] = ultnotasai;

        DBFField dtultnotas = new DBFField();
        dtultnotas.setName("DTULTNOTAS");
        dtultnotas.setDataType(DBFField.FIELD_TYPE_D);
        fieldsProduto[PDTULTNOTAS] = dtultnotas;

        DBFField ultcupom = new DBFField();
        ultcupom.setName("ULTCUPOM");
        ultcupom.setDataType(DBFField.FIELD_TYPE_N);
        ultcupom.setFieldLength(6);        
        fieldsProduto[PULTCUPOM] = ultcupom;

        DBFField dtultcupom = new DBFField();
        dtultcupom.setName("DTULTCUPOM");
        dtultcupom.setDataType(DBFField.FIELD_TYPE_D);
        fieldsProduto[PDTULTCUPOM] = dtultcupom;
        
        DBFField trib = new DBFField();
        trib.setName("TRIB");
        trib.setDataType(DBFField.FIELD_TYPE_C);
        trib.setFieldLength(3);        
        fieldsProduto[PTRIB] = trib;

        DBFField csosn = new DBFField();
        csosn.setName("CSOSN");
        csosn.setDataType(DBFField.FIELD_TYPE_C);
        csosn.setFieldLength(3);        
        fieldsProduto[CSOSN] = csosn;
        
        DBFField clasfiscal = new DBFField();
        clasfiscal.setName("CLASFISCAL");
        clasfiscal.setDataType(DBFField.FIELD_TYPE_C);
        clasfiscal.setFieldLength(12);        
        fieldsProduto[PCLASFISCAL] = clasfiscal;

        // PER_MVA, PERCREDPER, PESO_LIQ and PESO_BRUTO are numeric with width 12 and no decimal
        // count set in this method.
        DBFField per_mva = new DBFField();
        per_mva.setName("PER_MVA");
        per_mva.setDataType(DBFField.FIELD_TYPE_N);
        per_mva.setFieldLength(12);        
        fieldsProduto[PERMVA] = per_mva;

        DBFField percredper = new DBFField();
        percredper.setName("PERCREDPER");
        percredper.setDataType(DBFField.FIELD_TYPE_N);
        percredper.setFieldLength(12);        
        fieldsProduto[PERCREDPER] = percredper;
        
        DBFField peso_liq = new DBFField();
        peso_liq.setName("PESO_LIQ");
        peso_liq.setDataType(DBFField.FIELD_TYPE_N);
        peso_liq.setFieldLength(12);        
        fieldsProduto[PESO_LIQ] = peso_liq;
        
        DBFField peso_bruto = new DBFField();
        peso_bruto.setName("PESO_BRUTO");
        peso_bruto.setDataType(DBFField.FIELD_TYPE_N);
        peso_bruto.setFieldLength(12);        
        fieldsProduto[PESO_BRUTO] = peso_bruto;        
        
        // All 37 product slots are assigned above, so no null gaps are returned.
        return fieldsProduto;
    }
    
    /**
     * Builds the three-column payment form header: a numeric code, a 25-character name and a
     * 3-character AVISTA text flag.
     */
    public static DBFField[] exportarFormaPagamento() {

        // Each record takes 6 + 25 + 3 = 34 bytes of column data, plus the one-byte deletion flag
        // that dBase puts before every record.
        DBFField[] fieldsFormaPagamento = new DBFField[3];

        DBFField cod = new DBFField();
        cod.setName("COD");
        cod.setDataType(DBFField.FIELD_TYPE_N);
        cod.setFieldLength(6);        
        fieldsFormaPagamento[FCOD] = cod;

        DBFField nome = new DBFField();
        nome.setName("NOME");
        nome.setDataType(DBFField.FIELD_TYPE_C);
        nome.setFieldLength(25);        
        fieldsFormaPagamento[FNOME] = nome;
        
        DBFField avista = new DBFField();
        avista.setName("AVISTA");
        avista.setDataType(DBFField.FIELD_TYPE_C);
        avista.setFieldLength(3);        
        fieldsFormaPagamento[FAVISTA] = avista;

        // Returns a new three-element array with every slot filled.
        return fieldsFormaPagamento;
        
    }
    
    /**
     * Builds the five-column representative header: code, name, situation text and two commission
     * columns.
     */
    public static DBFField[] exportarRepresentante() {

        // The size 5 is RCOM_APRA (4) plus one. Each record is 6 + 30 + 7 + 5 + 5 = 53 bytes of
        // column data.
        DBFField[] fieldsRepresentante = new DBFField[5];

        DBFField cod = new DBFField();
        cod.setName("COD");
        cod.setDataType(DBFField.FIELD_TYPE_N);
        cod.setFieldLength(6);        
        fieldsRepresentante[RCOD] = cod;
        
        DBFField nome = new DBFField();
        nome.setName("NOME");
        nome.setDataType(DBFField.FIELD_TYPE_C);
        nome.setFieldLength(30);        
        fieldsRepresentante[RNOME] = nome;

        DBFField sit = new DBFField();
        sit.setName("SIT");
        sit.setDataType(DBFField.FIELD_TYPE_C);
        sit.setFieldLength(7);        
        fieldsRepresentante[RSIT] = sit;        
        
        // Width 5 with 2 decimals leaves 5 - 1 - 2 = 2 integer digits, so the commission columns
        // hold values up to 99.99.
        DBFField com_avis = new DBFField();
        com_avis.setName("COM_AVIS");
        com_avis.setDataType(DBFField.FIELD_TYPE_N);
        com_avis.setFieldLength(5);
        com_avis.setDecimalCount(2);
        fieldsRepresentante[RCOM_AVIS] = com_avis;
        
        DBFField com_apra = new DBFField();
        com_apra.setName("COM_APRA");
        com_apra.setDataType(DBFField.FIELD_TYPE_N);
        com_apra.setFieldLength(5);
        com_apra.setDecimalCount(2);
        fieldsRepresentante[RCOM_APRA] = com_apra;

        // Returns a new array with all five slots assigned.
        return fieldsRepresentante;
    }
    
    /**
     * Builds the three-column installment header: a numeric code of width 6 and two numeric
     * columns PARC and PRAZO of width 2 each.
     */
    public static DBFField[] exportarParcelas() {

        // Positions come from the PA constants, not the P ones, so slot 1 is PARC here even though
        // PCOD is also 1.
        DBFField[] fieldsParcelas = new DBFField[3];

        DBFField cod = new DBFField();
        cod.setName("COD");
        cod.setDataType(DBFField.FIELD_TYPE_N);
        cod.setFieldLength(6);        
        fieldsParcelas[PACOD] = cod;
        
        // PARC has width 2 with no decimal count set, so at most 99 fits.
        DBFField parc = new DBFField();
        parc.setName("PARC");
        parc.setDataType(DBFField.FIELD_TYPE_N);
        parc.setFieldLength(2);        
        fieldsParcelas[PAPARC] = parc;
        
        // PRAZO has width 2 and decimal count 0, so values range up to 99. Each record carries 6 +
        // 2 + 2 = 10 bytes of column data.
        DBFField prazo = new DBFField();
        prazo.setName("PRAZO");
        prazo.setDataType(DBFField.FIELD_TYPE_N);
        prazo.setFieldLength(2);
        prazo.setDecimalCount(0);
        fieldsParcelas[PAPRAZO] = prazo;
         
        // Returns a new three-element array with every slot filled.
        return fieldsParcelas;
        
    }
 
}
